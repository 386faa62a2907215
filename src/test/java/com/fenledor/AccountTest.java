/*
 * Drives the account screens end to end under Robolectric against the test server. Each test logs
 * a number in, shows the mine tab of a fresh HomeActivity, clicks through rows and checks texts,
 * toasts, started intents and the users the server holds. Clicks don't bring screens up here:
 * next() takes the intent the app started last and builds that activity, and because started
 * intents are taken one by one, each click that starts a screen is followed by next() or
 * started(). Every test uses its own mobile numbers, so accounts one test leaves on the server
 * don't disturb another.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.HomeActivity;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.PrivilegeRequest;
import com.base.dto.request.PswLoginRequest;
import com.base.dto.request.SetPswRequest;
import com.base.dto.response.IsShowTabResponse;
import com.fenledor.act.ConfirmNewPhoneActivity;
import com.fenledor.act.ConfirmNowPhoneActivity;
import com.fenledor.act.FeedbackActivity;
import com.fenledor.act.ModfilyPswActivity;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.act.SetPswActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.act.UserInfoActivity;
import com.fenledor.activities.DestoryAccountActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and logout, user info, phone and password changes, account deletion and the mine tab's shortcuts. */
public class AccountTest extends AppTest {

    /**
     * The application context, used for the preferences and the direct API calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logoutEndsTheSessionAndTheMineTabShowsLoggedOut() {
        login("13800000001");
        View mine = mineTab();
        // The mine tab masks the mobile, keeping the first three and last four digits.
        assertEquals("138****0001", text(mine, R.id.tv_mobile));
        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = next(mine, SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals("是否退出登录？", text(popup().getContentView(), R.id.tv_title));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        // The tab updates only after the logout has gone through, so the test waits for it.
        waitFor(() -> "未登录".equals(text(mine, R.id.tv_mobile)));
        assertTrue(CacheManager.me().isNotLogin());
        assertEquals(null, CacheManager.me().getUserInfoResponse());
        // Logout also drops the stored page type, so CacheManager.getTypePage falls back to "a"
        // afterwards.
        assertEquals("", DBPreferences.readString(context, "show_a_or_b"));
        assertTrue(setting.isFinishing());
        // The settings screen hands result 101 back to the screen that opened it.
        assertEquals(101, shadowOf(setting).getResultCode());
    }

    @Test
    public void userInfoShowsTheMaskedMobileAndLeadsOn() {
        login("13800000002");
        View mine = mineTab();
        mine.findViewById(R.id.ll_setting).performClick();
        next(mine, SettingActivity.class).findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity info = next(mine, UserInfoActivity.class);
        assertEquals("138****0002", text(info.getWindow().getDecorView(), R.id.tv_mobile));
        info.findViewById(R.id.ll_bind_phone).performClick();
        // Binding a phone starts by confirming the current number.
        assertEquals(ConfirmNowPhoneActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.ll_change_psw).performClick();   // a new user has no password yet
        assertEquals(SetPswActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewNumberAndOpensSmsLogin() {
        login("13800000003");
        View mine = mineTab();
        UserInfoActivity info = userInfo(mine);
        info.findViewById(R.id.ll_bind_phone).performClick();
        ConfirmNowPhoneActivity now = next(mine, ConfirmNowPhoneActivity.class);
        // Step one: prove the current number with a code sent to it.
        sendCode(now, "13800000003");
        type(now, R.id.et_code, "00000");
        now.findViewById(R.id.tv_confirm).performClick();
        // A code the server did not send is refused with a toast, and the screen stays open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code the test server issued last to that number.
        type(now, R.id.et_code, server.lastSmsCode("13800000003"));
        now.findViewById(R.id.tv_confirm).performClick();
        waitFor(now::isFinishing);
        ConfirmNewPhoneActivity fresh = next(mine, ConfirmNewPhoneActivity.class);
        sendCode(fresh, "13900000003");
        type(fresh, R.id.et_code, server.lastSmsCode("13900000003"));
        fresh.findViewById(R.id.tv_confirm).performClick();
        waitFor(fresh::isFinishing);
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CacheManager.me().isNotLogin());
        // The user info screen opened earlier is closed as well, not only the top screen.
        assertTrue(info.isFinishing());
        // The server account itself moves: the new number exists and the old one is gone.
        assertTrue(server.hasUser("13900000003"));
        assertFalse(server.hasUser("13800000003"));
    }

    @Test
    public void changePasswordChecksItsRulesAndTheOldPasswordOnTheServer() {
        login("13800000004");
        // A new user has no password, so one is set straight through the API, as the lower-case
        // MD5 of the text.
        SetPswRequest set = new SetPswRequest();
        set.pwdMd5 = MD5Util.md5("Abcdefg1");
        call(callback -> OkHttpUtil.setPsw(context, set, callback));
        login("13800000004");                                     // now with a password set
        View mine = mineTab();
        userInfo(mine).findViewById(R.id.ll_change_psw).performClick();
        ModfilyPswActivity psw = next(mine, ModfilyPswActivity.class);
        // The old password is right here, so this toast comes from the rule that both letter cases
        // are needed.
        assertEquals("新密码必须同时包含大小写字母", submitPassword(psw, "Abcdefg1", "abcdefg12", "abcdefg12"));
        // A mismatched confirmation is caught before the server is asked.
        assertEquals("两次密码输入不一致", submitPassword(psw, "Abcdefg1", "Hijklmn2", "Hijklmn3"));
        // This one passes the local checks, so the wrong old password is found by the server.
        assertEquals("原密码错误", submitPassword(psw, "Wrongpw1", "Hijklmn2", "Hijklmn2"));
        submitPassword(psw, "Abcdefg1", "Hijklmn2", "Hijklmn2");
        waitFor(psw::isFinishing);
        assertEquals("", DBPreferences.readLoginPwd(context));      // the password is not kept on the device
        PswLoginRequest request = new PswLoginRequest();
        request.mobile = "13800000004";
        request.pwdMd5 = MD5Util.md5("Hijklmn2");
        // Logging in with the new password's hash shows the server took the change.
        call(callback -> OkHttpUtil.pswLogin(context, request, callback));
    }

    @Test
    public void deleteAccountAfterARestartRemovesTheUserAndOpensLogin() {
        String token = login("13800000005");
        CacheManager.me().clear();                                 // a restart keeps only the stored token
        // The token goes back under the "token" preference, which isNotLogin reads.
        DBPreferences.writeString(context, token, "token");
        View mine = mineTab();
        // With memory cleared, the tab gets the mobile from the server through the stored token
        // alone.
        waitFor(() -> "138****0005".equals(text(mine, R.id.tv_mobile)));
        mine.findViewById(R.id.ll_setting).performClick();
        next(mine, SettingActivity.class).findViewById(R.id.ll_destory_account).performClick();
        DestoryAccountActivity destroy = next(mine, DestoryAccountActivity.class);
        destroy.findViewById(R.id.tv_destory).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.et_code)).setText("123456");
        // A code typed before one was requested is refused at once with a toast; the field is
        // checked as it changes, without a click.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.et_code)).setText("");
        // The field was emptied first, so the later entry counts as a new change.
        pop.findViewById(R.id.tv_getCode).performClick();
        // The masked number only shows once the code has been sent.
        waitFor(() -> pop.findViewById(R.id.tv_mobile).getVisibility() == View.VISIBLE);
        assertEquals("已发送到手机号：138****0005", text(pop, R.id.tv_mobile));
        ((EditText) pop.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000005"));
        // Entering the right code is enough to delete the account; the toast follows the server's
        // answer.
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(destroy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(destroy.isFinishing());
        assertTrue(CacheManager.me().isNotLogin());
        assertFalse(server.hasUser("13800000005"));
    }

    @Test
    public void mineTabShortcutsOpenTheirScreensPagesAndTheHotline() {
        String token = loginWithLottery("13800000006");
        View mine = mineTab();
        // Each page link carries the token of the last login.
        String params = "?token=" + token;
        // Start and end are checked apart because the token sits between the path and the fixed
        // suffix.
        assertPage(mine, R.id.ll_tab_one, "订单详情", "/h5/orders" + params, "&appVer=1.0.3&selectType=DFH");
        assertPage(mine, R.id.ll_tab_five, "订单详情", "/h5/orders" + params, "&appVer=1.0.3&selectType=YWC");
        assertPage(mine, R.id.ll_tab_four, "订单详情", "/h5/orders" + params, "&appVer=1.0.3");
        assertPage(mine, R.id.ll_bank_card, "订单列表", "/h5/banks" + params, "&appVer=1.0.3");
        // The row shows only after the order's privilege was claimed.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_choujiang).getVisibility());
        assertPage(mine, R.id.ll_choujiang, "抽奖", "/h5/lottery" + params, "&appVer=1.0.3");
        mine.findViewById(R.id.ll_address).performClick();
        assertEquals(ReceiveAddressActivity.class.getName(), started(mine).getComponent().getClassName());
        mine.findViewById(R.id.ll_feed_back).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(mine).getComponent().getClassName());
        // Granted ahead so the tap isn't held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        mine.findViewById(R.id.ll_call_kefu).performClick();
        assertEquals("呼叫：400 123 4567", text(popup().getContentView(), R.id.tv_title));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        Intent call = started(mine);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number shown with spaces, "400 123 4567", is dialled as "tel:4001234567".
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void lotteryRowTappedBeforeThePageLinksArriveOpensNothing() {
        loginWithLottery("13800000007");
        CacheManager.me().setH5UrlResponse(null);                  // a fresh start has no page links yet,
        server.stop();                                             // and here they do not come
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_choujiang).getVisibility());
        mine.findViewById(R.id.ll_choujiang).performClick();
        // Without the links the tap starts no screen at all.
        assertEquals(null, started(mine));
        server.start(); // for the test's own stop
    }

    /** Logs mobile in, claims the privilege of its order, which opens the lottery, and logs in again; the token. */
    private String loginWithLottery(String mobile) {
        login(mobile);
        // The tab check returns the user's order, whose number is then claimed.
        IsShowTabResponse order = call(callback -> OkHttpUtil.isShowTab(context, new IsShowTabRequest(), callback))
                .getSuccessData(IsShowTabResponse.class);
        PrivilegeRequest claim = new PrivilegeRequest();
        claim.orderId = order.orderNo;
        call(callback -> OkHttpUtil.privilegeStatus(context, claim, callback));
        // A fresh login after the claim, and its token is the one returned.
        return login(mobile);
    }

    /** HomeActivity started, its mine tab chosen; the tab's view. */
    private static View mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // rb4 selects the mine tab.
        home.findViewById(R.id.rb4).performClick();
        // The fragment is added later, so the test waits until it is resumed and its views are
        // there.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABD) != null
                && home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABD).isResumed());
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABD).getView();
    }

    private static UserInfoActivity userInfo(View mine) {
        mine.findViewById(R.id.ll_setting).performClick();
        next(mine, SettingActivity.class).findViewById(R.id.ll_user_info).performClick();
        return next(mine, UserInfoActivity.class);
    }

    /** The activity the app started last, which must be of class cls, brought up as Android would. */
    private static <T extends Activity> T next(View any, Class<T> cls) {
        Intent intent = started(any);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the screen gets the extras the app passed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next intent started by any activity of the app. */
    private static Intent started(View any) {
        // Every activity shares the application's queue, so any view serves; null when nothing was
        // started, which the lottery test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the mobile, asks for a code and waits until the countdown has started. */
    private void sendCode(Activity activity, String mobile) {
        type(activity, R.id.et_phone, mobile);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The button turns disabled when the countdown starts, so the code has been sent before
        // the server is asked for it.
        waitFor(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
    }

    /** Fills the three fields, submits and returns the toast shown (after the server's answer, if any). */
    private static String submitPassword(ModfilyPswActivity psw, String old, String fresh, String confirm) {
        // Cleared so a toast from an earlier submission is not taken as this one's answer.
        ShadowToast.reset();
        type(psw, R.id.et_old_psw, old);
        type(psw, R.id.et_new_psw, fresh);
        type(psw, R.id.et_new_psw_confirm, confirm);
        psw.findViewById(R.id.tv_confirm).performClick();
        // A successful change may finish the screen without a toast, and then null is returned.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || psw.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertPage(View mine, int id, String title, String urlStart, String urlEnd) {
        mine.findViewById(id).performClick();
        Intent intent = started(mine);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        String url = intent.getStringExtra("data");
        // The URL is the failure message, so a wrong link shows in full.
        assertTrue(url, url.startsWith(server.url() + urlStart) && url.endsWith(urlEnd));
    }
}
