/*
 * Checks under Robolectric how a user logs in: the mine tab's logged-out state, one-click login,
 * SMS code login, password login with its local rules, password reset by SMS, setting a first
 * password, and the agreement links. Screens are chained by reading the intent each one starts,
 * with open handing back the next screen of the given class. Server answers are awaited with
 * waitFor before asserting. A login is judged by three things: the CacheManager token matches the
 * one in DBPreferences, the mine tab shows the masked mobile, and, where a password is set,
 * assertPasswordIs sends it to the server's password login.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.EasycashConstants;
import com.HomeActivity;
import com.base.dto.request.PswLoginRequest;
import com.base.dto.request.SetPswRequest;
import com.fenledor.act.SetPswActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.login.LoginPwdActivity;
import com.fenledor.activities.loginact.ForgetPswActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/** The mine tab's login state and the login screens: one-click, SMS code, password, forgotten and first password. */
public class LoginTest extends AppTest {

    /**
     * The masked form shown after login keeps the first three and last four digits: 138****5678.
     */
    private static final String MOBILE = "13812345678";

    @After
    public void oneClickOff() {
        // Clears the test phone set by the one-click test after every test, so it does not carry
        // into the next one.
        JVerificationInterface.setTestPhone(null);
    }

    @Test
    public void mineTabLoggedOutShowsNotLoggedInAndATapOpensSmsLogin() {
        HomeActivity home = mineTab();
        // Logged out, the mine tab shows the not-logged-in label instead of a mobile.
        assertEquals("未登录", text(home, R.id.tv_mobile));
        home.findViewById(R.id.ll_address).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the code-login title.
        assertEquals("验证码登录", login.getStringExtra("title"));
    }

    @Test
    public void oneClickLogsInThroughOnekeyAndANewUserSetsAPassword() {
        // With a test phone set, the tap on the user row logs in without any login screen. The new
        // user is then sent to SetPswActivity.
        JVerificationInterface.setTestPhone(MOBILE);
        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_user_info).performClick();
        waitFor(() -> "138****5678".equals(text(home, R.id.tv_mobile)));
        // The in-memory token and the stored one must agree.
        assertEquals(CacheManager.me().getToken(), DBPreferences.readString(home, "token"));
        assertEquals(SetPswActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginChecksMobileAgreementAndCodeThenLogsInANewUser() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_user_info).performClick();
        LoginSmsActivity sms = open(home, LoginSmsActivity.class);
        EditText mobile = sms.findViewById(R.id.vcode_mobiedit);
        sms.findViewById(R.id.v_getcode).performClick();
        // The empty and ten-digit mobiles are refused locally by a toast right away, so no wait is
        // needed before these asserts.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("1381234567");
        sms.findViewById(R.id.v_getcode).performClick();
        assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText(MOBILE);
        sms.findViewById(R.id.v_getcode).performClick();
        // With a valid mobile the server issues a code and the button counts down. The six-digit
        // code is then read back from the server.
        waitFor(() -> text(sms, R.id.v_getcode).endsWith("秒后重新发送"));
        assertTrue(server.lastSmsCode(MOBILE).matches("\\d{6}"));

        ((EditText) sms.findViewById(R.id.vcode_codeedit)).setText("12345");
        sms.findViewById(R.id.vcode_dologin).performClick();
        // The agreement is checked locally before the code is sent, so the wrong five-digit code
        // gets the agreement toast first.
        assertEquals("请同意相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) sms.findViewById(R.id.vagreement_checker)).setChecked(true);
        sms.findViewById(R.id.vcode_dologin).performClick();
        // Once the agreement is checked, the wrong code reaches the server, which refuses it.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) sms.findViewById(R.id.vcode_codeedit)).setText(server.lastSmsCode(MOBILE));
        sms.findViewById(R.id.vcode_dologin).performClick();
        // On success the SMS screen finishes, and the home activity behind it already shows the
        // masked mobile.
        waitFor(sms::isFinishing);
        assertEquals(CacheManager.me().getToken(), DBPreferences.readString(sms, "token"));
        assertEquals("138****5678", text(home, R.id.tv_mobile));
        assertEquals(SetPswActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedMobileStaysWhenTheSmsLoginPageComesBackFromTheAgreement() {
        // The mobile saved by an earlier login is prefilled when the screen is created.
        DBPreferences.writeLoginMobno(RuntimeEnvironment.getApplication(), MOBILE);
        ActivityController<LoginSmsActivity> controller = Robolectric.buildActivity(LoginSmsActivity.class).setup();
        LoginSmsActivity sms = controller.get();
        assertEquals(MOBILE, text(sms, R.id.vcode_mobiedit));
        ((EditText) sms.findViewById(R.id.vcode_mobiedit)).setText("13987654321");
        sms.findViewById(R.id.vagreement_register).performClick();
        // The agreement tap starts a page, and the stop and restart of a return from it are then
        // driven by hand. The typed mobile must survive, so the saved one is not applied again on
        // restart.
        controller.pause().stop().restart().resume();
        assertEquals("13987654321", text(sms, R.id.vcode_mobiedit));
    }

    @Test
    public void passwordLoginKeepsItsRulesAndShowsTheServersRefusal() {
        login(MOBILE);
        SetPswRequest set = new SetPswRequest();
        set.pwdMd5 = MD5Util.md5("Abcd1234");
        // The password is set through the API while logged in. The cache is then cleared so the
        // screens below start logged out with a user that has a password.
        call(callback -> OkHttpUtil.setPsw(RuntimeEnvironment.getApplication(), set, callback));
        CacheManager.me().clear();

        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_user_info).performClick();
        LoginSmsActivity sms = open(home, LoginSmsActivity.class);
        sms.findViewById(R.id.psw_login).performClick();
        LoginPwdActivity pwd = open(sms, LoginPwdActivity.class);
        // The password screen prefills the mobile used last.
        assertEquals(MOBILE, text(pwd, R.id.vpwd_mobiedit));
        ((CheckBox) pwd.findViewById(R.id.vagreement_checker)).setChecked(true);
        EditText password = pwd.findViewById(R.id.vpwd_pwdedit);
        password.setText("Abc123");
        pwd.findViewById(R.id.vpwd_dologin).performClick();
        // Abc123 has six characters, below the 8 to 16 range, and is refused locally with no
        // request.
        assertEquals("请输入8-16位长度密码", ShadowToast.getTextOfLatestToast());
        password.setText("abcd1234");
        pwd.findViewById(R.id.vpwd_dologin).performClick();
        // abcd1234 has the right length but no upper-case letter, and is also refused locally.
        assertEquals("密码必须同时包含大小写字母", ShadowToast.getTextOfLatestToast());
        password.setText("Abcd12345");
        pwd.findViewById(R.id.vpwd_dologin).performClick();
        // Abcd12345 passes the local rules, so it reaches the server, which refuses the wrong
        // password.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("Abcd1234");
        pwd.findViewById(R.id.vpwd_dologin).performClick();
        waitFor(pwd::isFinishing);
        assertEquals(CacheManager.me().getToken(), DBPreferences.readString(pwd, "token"));
        assertEquals("", DBPreferences.readLoginPwd(pwd));          // the password is not kept on the device
        // The home activity behind the password screen now shows the masked mobile.
        assertEquals("138****5678", text(home, R.id.tv_mobile));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        login(MOBILE);
        // The login creates the user on the server, and clearing the cache leaves the app logged
        // out.
        CacheManager.me().clear();
        LoginPwdActivity pwd = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        pwd.findViewById(R.id.vtxt_pwd_forgot).performClick();
        ForgetPswActivity forget = open(pwd, ForgetPswActivity.class);
        ((EditText) forget.findViewById(R.id.txt_mobile_number)).setText(MOBILE);
        forget.findViewById(R.id.txt_identity_code_get).performClick();
        // Waits both for the server to hold a code and for the countdown label, so the code read
        // next is the one just sent.
        waitFor(() -> server.lastSmsCode(MOBILE) != null && text(forget, R.id.txt_identity_code_get).endsWith("秒后重新发送"));
        ((EditText) forget.findViewById(R.id.txt_identity_code_get_label)).setText(server.lastSmsCode(MOBILE));
        ((EditText) forget.findViewById(R.id.txt_pwd)).setText("Newpass99");
        forget.findViewById(R.id.btn_next_step).performClick();
        waitFor(forget::isFinishing);
        // After the reset the screen finishes and starts password login again.
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertPasswordIs("Newpass99");
    }

    @Test
    public void setPasswordChecksBothEntriesAndSavesIt() {
        login(MOBILE);
        // Logged in first, because the password is saved for the session's user.
        SetPswActivity set = Robolectric.buildActivity(SetPswActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.et_psw)).setText("Abcd1234");
        ((EditText) set.findViewById(R.id.et_psw_confirm)).setText("Abcd12345");
        set.findViewById(R.id.tv_confirm).performClick();
        // The mismatch is caught locally with a toast before any request.
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_psw_confirm)).setText("Abcd1234");
        set.findViewById(R.id.tv_confirm).performClick();
        waitFor(set::isFinishing);
        // The cached login answer is marked as having a password.
        assertTrue(CacheManager.me().getLoginResponse().isSet);
        assertPasswordIs("Abcd1234");
    }

    @Test
    public void agreementLinksOpenTheirPages() throws ReflectiveOperationException {
        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_user_info).performClick();
        LoginSmsActivity sms = open(home, LoginSmsActivity.class);
        sms.findViewById(R.id.vagreement_register).performClick();
        // The screen's own register and privacy links start WebViewActivity with the urls
        // EasycashConstants builds for this context.
        assertPage(sms, "服务协议", EasycashConstants.getAgreementRegisterH5(sms));
        sms.findViewById(R.id.vagreement_private).performClick();
        assertPage(sms, "隐私政策", EasycashConstants.getAgreementPrivatePolicyH5(sms));

        // one-click asks for the agreement first; its links open the same pages
        forgetLastClick();
        sms.findViewById(R.id.auth_dologin).performClick();
        // The one-click button opens a dialog whose tv_private text holds the links as clickable
        // spans.
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_private);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // The first span opens the privacy page, whose title differs from the one used by the
        // screen's own privacy link.
        spans[0].onClick(links);
        assertPage(sms, "隐私协议", EasycashConstants.getAgreementPrivatePolicyH5(sms));
        // The second span opens the register agreement.
        spans[1].onClick(links);
        assertPage(sms, "服务协议", EasycashConstants.getAgreementRegisterH5(sms));
    }

    private HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // rb4 switches to the mine tab, and the wait lasts until its tv_mobile view is attached to
        // the activity.
        home.findViewById(R.id.rb4).performClick();
        waitFor(() -> home.findViewById(R.id.tv_mobile) != null);
        return home;
    }

    private static void assertPage(Activity activity, String title, String url) {
        // Consumes the next started intent, so successive calls check successive starts in order.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(url, page.getStringExtra("data"));
    }

    /** The backend now takes this password for MOBILE, as the app sends it (MD5). */
    private static void assertPasswordIs(String password) {
        Context context = RuntimeEnvironment.getApplication();
        PswLoginRequest request = new PswLoginRequest();
        request.mobile = MOBILE;
        // The password is hashed with MD5Util, as for the setPsw request above.
        request.pwdMd5 = MD5Util.md5(password);
        call(callback -> OkHttpUtil.pswLogin(context, request, callback));
    }
}
