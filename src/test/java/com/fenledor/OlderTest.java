/*
 * Drives the older login, registration, password-reset, settings and feedback screens through
 * Robolectric against the backend inherited from AppTest. It checks results both on screen
 * (toasts, finishing activities, started intents) and on the server (inbox codes, logouts, access
 * log, received feedback). start builds each screen straight from its intent, and next reads the
 * intent a click fired. Several flows share sendCode and serverRefusesAWrongCode, which use the
 * fixed MOBILE and read the server's latest SMS code for it, so each must follow a code request
 * for that number. olderLogin and olderAnswer call OkHttpUtils directly and reduce its JSON answer
 * to the header's respCode, here 0000, 0401 or 0402.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.HomeActivity;
import com.android.volley.Response;
import com.bean.entity.AuthenticationRequest;
import com.bean.response.LoginResp;
import com.fenledor.activities.login.LoginSmsV4Activity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.activities.setting.FeedBackActivity;
import com.fenledor.activities.setting.SysPermissionActivity;
import com.fenledor.activities.setting.SysSettingActivity;
import com.fenledor.activities.verfiy.MobileVerifyActivity;
import com.fenledor.activities.verfiy.RegistUserActivity;
import com.fenledor.utils.Auth2LoginUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.v4app.home.V4AppMobileVerifyActivity;
import com.google.gson.JsonObject;
import com.net.CacheManager;
import com.net.OkHttpImageLoader;
import com.net.OkHttpUtils;
import com.net.db.DBPreferences;
import com.selbenor.ShowCaptchaDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The older screens and the older network layer (com.net.OkHttpUtils), each screen started by its intent. */
public class OlderTest extends AppTest {

    /**
     * The one mobile number of these flows; sendCode and serverRefusesAWrongCode type and look up
     * only this number, so a flow using another number cannot use them.
     */
    private static final String MOBILE = "13912345678";

    @Test
    public void homeDestroyLogsOutThroughTheOlderLayer() {
        login(MOBILE);
        // setup takes the home screen through create, start and resume; the pause, stop and
        // destroy that follow are what lead to the logout waited for below.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop().destroy();
        waitFor(() -> server.logouts().contains(MOBILE));
        idleFor(300);
    }

    @Test
    public void smsLoginV4ChecksItsFieldsThenLogsInWithTheCode() {
        LoginSmsV4Activity sms = start(LoginSmsV4Activity.class, new Intent());
        // Ten digits, one short of MOBILE's eleven, so the code request is refused by the screen's
        // own format check with a toast before anything is sent.
        type(sms, R.id.vcode_mobiedit, "1391234567");
        sms.findViewById(R.id.v_getcode).performClick();
        assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
        sendCode(sms, R.id.vcode_mobiedit, R.id.v_getcode);

        // The agreement check comes before the code check: the first click is refused for the
        // unticked box, and the next one for the code field, which nothing has typed into yet.
        sms.findViewById(R.id.vcode_dologin).performClick();
        assertEquals("请同意相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) sms.findViewById(R.id.vagreement_checker)).setChecked(true);
        sms.findViewById(R.id.vcode_dologin).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // Returns with the inbox code typed, so the click below logs in and finishes the screen.
        serverRefusesAWrongCode(sms, R.id.vcode_codeedit, R.id.vcode_dologin);
        sms.findViewById(R.id.vcode_dologin).performClick();
        waitFor(sms::isFinishing);
        assertNotNull(CacheManager.me().getLoginRespBody().getAuthToken());
        assertEquals(MOBILE, CacheManager.me().getMobNo());
        assertTrue(server.hasUser(MOBILE));

        login(MOBILE);                                                  // logout needs the app's session too
        // The logout is called on the older layer directly, not through a screen.
        OkHttpUtils.doHttpGetLogout(sms);
        waitFor(() -> server.logouts().contains(MOBILE));               // and ends the older one: its token is refused
        // olderAnswer waits for the integrity query's callback and returns the header's respCode,
        // 0401 once the older token no longer holds.
        assertEquals("0401", olderAnswer(answer -> OkHttpUtils.doHttpGetUserIntegrity(sms, CacheManager.me().getUserId(), answer, null)));
    }

    @Test
    public void oneClickOnTheSmsLoginV4AsksForItsPermissionsThenStartsLogin() throws ReflectiveOperationException {
        // The agreement is stored as accepted before the screen is built, so the one-click button
        // goes on to ask for permissions here.
        DBPreferences.writeAgreementOkay(RuntimeEnvironment.getApplication());
        LoginSmsV4Activity sms = start(LoginSmsV4Activity.class, new Intent());
        forgetLastClick();
        sms.findViewById(R.id.auth_dologin).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(sms).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Robolectric delivers no permission result by itself: the test grants the asked
        // permissions on the shadow application, then calls onRequestPermissionsResult itself with
        // an int array of zeros, and 0 is PackageManager.PERMISSION_GRANTED, one entry per
        // permission.
        shadowOf(sms.getApplication()).grantPermissions(asked.requestedPermissions);
        sms.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The started LoginSmsActivity must carry its title as a string extra.
        assertEquals("验证码登录", next(sms, LoginSmsActivity.class).getStringExtra("title"));
    }

    @Test
    public void aSecondCodeWithinAMinuteNeedsThePictureCode() {
        // The first code for MOBILE comes from one screen; the fresh screen below asks again
        // within the minute, which brings up the picture-code dialog.
        sendCode(start(LoginSmsV4Activity.class, new Intent()), R.id.vcode_mobiedit, R.id.v_getcode);
        LoginSmsV4Activity again = start(LoginSmsV4Activity.class, new Intent());
        // Two rounds: a wrong picture code first, which the server refuses without sending an SMS;
        // then null, which selects the server's real image code for MOBILE, so the SMS is sent.
        for (String picture : new String[]{"0000x", null}) {
            String before = server.lastSmsCode(MOBILE);
            type(again, R.id.vcode_mobiedit, MOBILE);
            again.findViewById(R.id.v_getcode).performClick();
            // Waits until the captcha dialog is the latest dialog, is showing and has its picture
            // loaded as a BitmapDrawable, so the server has issued the image code that the second
            // round reads.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowCaptchaDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.captcha_image)).getDrawable() instanceof BitmapDrawable);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.vcaptcha))
                    .setText(picture != null ? picture : server.lastImageCode(MOBILE));
            ShadowDialog.getLatestDialog().findViewById(R.id.vcomfirm).performClick();
            if (picture != null) {
                waitFor(() -> "图形验证码校验失败".equals(ShadowToast.getTextOfLatestToast()));
                // The inbox still holds the code from before the round, showing the refused
                // picture code sent no SMS.
                assertEquals(before, server.lastSmsCode(MOBILE));
            }
        }
        // Only the accepted round starts the countdown on the get-code button and leaves the
        // success toast.
        waitFor(() -> text(again, R.id.v_getcode).endsWith("秒后重新发送"));
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void pictureCodeDialogKeepsToTwoThirdsOfAShortDisplay() throws ReflectiveOperationException {
        // the dialog reads the display's height once a process; this display is shorter than the other tests'
        Field winHeight = ShowCaptchaDialog.class.getDeclaredField("WinHeight");
        // WinHeight is a private static field, zeroed by reflection so this dialog measures the
        // 200dp display; zeroing it again at the end keeps the short height out of later tests.
        winHeight.setAccessible(true);
        winHeight.setInt(null, 0);
        ShowCaptchaDialog dialog = new ShowCaptchaDialog(start(LoginSmsV4Activity.class, new Intent()));
        dialog.show();
        int display = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // The confirm button's parent gets two thirds of the display height by integer division;
        // for a height of 300 this is 300 * 2 / 3 = 200.
        assertEquals(display * 2 / 3, ((View) dialog.findViewById(R.id.vcomfirm).getParent()).getLayoutParams().height);
        winHeight.setInt(null, 0);
    }

    @Test
    public void forgottenPasswordIsResetForTheOlderLogin() {
        // KEY_CMD_ID 0 here; the settings row opens this same screen with 1.
        MobileVerifyActivity verify = start(MobileVerifyActivity.class, new Intent().putExtra("KEY_CMD_ID", 0));
        type(verify, R.id.txt_mobile_number, MOBILE);
        verify.findViewById(R.id.txt_identity_code_get).performClick();
        // Before login(MOBILE) the number is refused as unregistered; after it the same request
        // below is accepted.
        waitFor(() -> "手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));

        login(MOBILE);
        sendCode(verify, R.id.txt_mobile_number, R.id.txt_identity_code_get);
        type(verify, R.id.txt_identity_code_get_label, server.lastSmsCode(MOBILE));
        type(verify, R.id.txt_pwd, "Abc123");
        verify.findViewById(R.id.btn_next_step).performClick();
        // Six characters is under the 8-to-16 range checked on the screen; Abcd1234 below has
        // exactly 8.
        assertEquals("请输入8-16位长度密码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.txt_pwd, "Abcd1234");
        serverRefusesAWrongCode(verify, R.id.txt_identity_code_get_label, R.id.btn_next_step);
        verify.findViewById(R.id.btn_next_step).performClick();
        waitFor(verify::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0000", olderLogin(MOBILE, "Abcd1234"));
        // The new password gives 0000 and one with an extra character gives 0402, so the reset
        // changed what the older login accepts.
        assertEquals("0402", olderLogin(MOBILE, "Abcd12345"));
        String sent = CommonUtils.encryptPwd("Abcd1234", MOBILE);   // the password as the login sends it
        assertTrue(server.accessLog().stream().noneMatch(line -> line.contains(sent)));
    }

    @Test
    public void v4ResetKeepsTheLoggedInMobileAndSetsThePassword() {
        login(MOBILE);
        // KEY_CMD_ID 1 with a session: the mobile field is filled from it and disabled, so the
        // code is requested without typing a number.
        V4AppMobileVerifyActivity verify = start(V4AppMobileVerifyActivity.class, new Intent().putExtra("KEY_CMD_ID", 1));
        assertEquals(MOBILE, text(verify, R.id.txt_mobile_number));
        assertFalse(verify.findViewById(R.id.txt_mobile_number).isEnabled());
        verify.findViewById(R.id.txt_identity_code_get).performClick();
        waitFor(() -> text(verify, R.id.txt_identity_code_get).endsWith("秒后重新发送"));
        type(verify, R.id.txt_identity_code_get_label, server.lastSmsCode(MOBILE));
        type(verify, R.id.txt_pwd, "Pass5678");
        serverRefusesAWrongCode(verify, R.id.txt_identity_code_get_label, R.id.btn_next_step);
        verify.findViewById(R.id.btn_next_step).performClick();
        waitFor(verify::isFinishing);
        assertEquals("0000", olderLogin(MOBILE, "Pass5678"));
    }

    @Test
    public void registrationClosesByItsBackAndRegistersTheMobileOnceAgreed() {
        SysPermissionActivity below = start(SysPermissionActivity.class, new Intent());
        // Two separate screens: the back box must finish only the registration one and leave the
        // screen started before it.
        RegistUserActivity closed = start(RegistUserActivity.class, new Intent());
        closed.findViewById(R.id.vbackbox).performClick();
        assertTrue(closed.isFinishing() && !below.isFinishing());

        RegistUserActivity regist = start(RegistUserActivity.class, new Intent());
        // Without openid extras the button reads as plain registration; the binding test below
        // sees another label.
        assertEquals("注册", ((TextView) regist.findViewById(R.id.btn_next_step)).getText().toString());
        sendCode(regist, R.id.txt_mobile_number, R.id.txt_identity_code_get);
        type(regist, R.id.txt_identity_code_get_label, server.lastSmsCode(MOBILE));
        type(regist, R.id.txt_pwd_login, "Regi5678");
        regist.findViewById(R.id.btn_next_step).performClick();
        // The agreement check runs only after the code and password are filled in.
        assertEquals("请先阅读并同意所需协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) regist.findViewById(R.id.vagreement_checker)).setChecked(true);
        serverRefusesAWrongCode(regist, R.id.txt_identity_code_get_label, R.id.btn_next_step);
        regist.findViewById(R.id.btn_next_step).performClick();
        waitFor(regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new account logs in on the older layer with the password given at registration.
        assertEquals("0000", olderLogin(MOBILE, "Regi5678"));
    }

    @Test
    public void bindingLogsInAndTheBoundAccountLogsInByItsOpenId() {
        // An openid and its source name put the screen into binding, as the button's label shows.
        Intent bind = new Intent().putExtra(RegistUserActivity.KEY_BAND_MOBILE_OPENID, "wx-openid-1")
                .putExtra(RegistUserActivity.KEY_BAND_MOBILE_OPENIDNAME, Auth2LoginUtil.FROMWEIXIN);
        RegistUserActivity regist = start(RegistUserActivity.class, bind);
        assertEquals("绑定", ((TextView) regist.findViewById(R.id.btn_next_step)).getText().toString());
        sendCode(regist, R.id.txt_mobile_number, R.id.txt_identity_code_get);
        type(regist, R.id.txt_identity_code_get_label, server.lastSmsCode(MOBILE));
        type(regist, R.id.txt_pwd_login, "Bind5678");
        ((CheckBox) regist.findViewById(R.id.vagreement_checker)).setChecked(true);
        regist.findViewById(R.id.btn_next_step).performClick();
        // Waiting on the cached integrity value as well as the finish lets the mobile check below
        // run once the cache is filled.
        waitFor(() -> regist.isFinishing() && "66".equals(CacheManager.me().getUserIntegrity()));
        assertEquals(MOBILE, CacheManager.me().getMobNo());

        // The cache is cleared so the login below can come only from the openid query.
        CacheManager.me().clear();
        RegistUserActivity other = start(RegistUserActivity.class, new Intent());
        // The openid bound above is known to the server, so the query logs in and finishes the
        // screen it was given.
        Auth2LoginUtil.doQueryByOpenID(other, "wx-openid-1", Auth2LoginUtil.FROMWEIXIN);
        waitFor(() -> CacheManager.me().getLoginRespBody() != null && other.isFinishing());
        // An unknown openid instead starts a screen carrying that openid, for binding.
        Auth2LoginUtil.doQueryByOpenID(start(RegistUserActivity.class, new Intent()), "wx-openid-2", Auth2LoginUtil.FROMWEIXIN);
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next started intent until one carries the second openid.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && "wx-openid-2".equals(next.getStringExtra(RegistUserActivity.KEY_BAND_MOBILE_OPENID));
        });
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutEndsTheSession() {
        login(MOBILE);
        SysSettingActivity setting = start(SysSettingActivity.class, new Intent());
        setting.findViewById(R.id.box_pwd_edit).performClick();
        // The password row starts MobileVerifyActivity with KEY_CMD_ID 1; -1 would show that the
        // extra is missing.
        assertEquals(1, next(setting, MobileVerifyActivity.class).getIntExtra("KEY_CMD_ID", -1));
        setting.findViewById(R.id.box_feedback).performClick();
        next(setting, FeedBackActivity.class);
        setting.findViewById(R.id.box_permission).performClick();
        // The intent the permission row fired is used to start the permission screen itself.
        SysPermissionActivity permission = start(SysPermissionActivity.class, next(setting, SysPermissionActivity.class));
        permission.findViewById(R.id.box_perm_location).performClick();
        Intent details = shadowOf(permission).getNextStartedActivity();
        // The location row opens the system's app-details settings for this package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + permission.getPackageName(), details.getDataString());

        setting.findViewById(R.id.btn_next_step).performClick();
        // The logout button sets result code 101, finishes, clears the session in CacheManager and
        // reaches the server's logout.
        assertEquals(101, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing() && CacheManager.me().isNotLogin());
        waitFor(() -> server.logouts().contains(MOBILE));
    }

    @Test
    public void feedbackNeedsACategoryAndReachesTheServer() {
        login(MOBILE);
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent());
        type(feedback, R.id.et_content, "页面打开太慢");
        feedback.findViewById(R.id.commit).performClick();
        // Text alone is refused until a category is chosen.
        assertEquals("请先选择一个问题类别", ShadowToast.getTextOfLatestToast());
        // Categories are checkboxes found by tag inside vfeedtypebox; tag 2 reaches the server as
        // feedType 02.
        CheckBox category = feedback.findViewById(R.id.vfeedtypebox).findViewWithTag("2");
        category.performClick();
        feedback.findViewById(R.id.commit).performClick();
        waitFor(feedback::isFinishing);
        JsonObject received = server.feedback().get(0);
        assertEquals("页面打开太慢", received.get("feed").getAsString());
        assertEquals("02", received.get("feedType").getAsString());
        // userName on the server is the logged-in mobile.
        assertEquals(MOBILE, received.get("userName").getAsString());
    }

    @Test
    public void theImageLoaderKeepsAnImageOnDiskUnderItsUrl() {
        String url = "http://127.0.0.1/img/logo.png?v=2";               // its Base64 holds a "/"
        new OkHttpImageLoader(RuntimeEnvironment.getApplication()).putBitmap(url, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // A fresh OkHttpImageLoader reads the bitmap back, so the check does not rest on the
        // writing instance.
        assertNotNull(new OkHttpImageLoader(RuntimeEnvironment.getApplication()).getBitmap(url));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass changes the caller's intent in place, so extras already on it reach the screen;
        // setup runs it to resumed before it is returned.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Removes the next intent the activity started and asserts it targets screen; the intent
        // is returned so its extras can be checked or the screen started with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types MOBILE, asks for a code and waits for the countdown, the code then being in the backend's inbox. */
    private void sendCode(Activity screen, int mobileId, int getCodeId) {
        type(screen, mobileId, MOBILE);
        screen.findViewById(getCodeId).performClick();
        // The countdown suffix on the button shows the server accepted the request.
        waitFor(() -> text(screen, getCodeId).endsWith("秒后重新发送"));
    }

    /**
     * Types a code other than the one in the backend's inbox and taps go: the server refuses it with its
     * own message; then types the code from the inbox.
     */
    private void serverRefusesAWrongCode(Activity screen, int codeId, int goId) {
        String sent = server.lastSmsCode(MOBILE);
        // Any code but the sent one will do: 000000, or 111111 when 000000 is the sent code.
        type(screen, codeId, sent.equals("000000") ? "111111" : "000000");
        screen.findViewById(goId).performClick();
        waitFor(() -> "短信验证码校验失败".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, codeId, sent);
    }

    /** The respCode the older layer's /login answers for this mobile and password. */
    private static String olderLogin(String mobile, String password) {
        AuthenticationRequest request = new AuthenticationRequest();
        request.setUsername(mobile);
        request.setPassword(password);
        return olderAnswer(answer -> OkHttpUtils.doHttpPostLogin(RuntimeEnvironment.getApplication(), request, answer, null));
    }

    /** The respCode of the older layer's answer to this request. */
    private static String olderAnswer(Consumer<Response.Listener<Object>> request) {
        AtomicReference<String> code = new AtomicReference<>();
        // The answer is parsed with the layer's own Gson into LoginResp only to read the header's
        // respCode, so both login and integrity answers can pass through here.
        request.accept(answer -> code.set(OkHttpUtils.buildGson().fromJson(answer.toString(), LoginResp.class).getHeader().getRespCode()));
        // Returns only once the listener has set a code.
        waitFor(() -> code.get() != null);
        return code.get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
