package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * A stand-in for JVerification's one-click login API, JVerificationInterface
 * (cn.jiguang.verifysdk.api), written from its callers: checkVerifyEnable(Context) is one-click
 * available, clearPreLoginCache(), dismissLoginAuthActivity() closes the login page, init(...)
 * starts the service, loginAuth(...) logs in, setCustomUIWithConfig(...) sets the page's UI configs.
 * A sign-in service cannot run here, so one-click is unavailable and the app falls back to its SMS
 * login, unless a test calls setTestPhone(phone); then one-click is available and login answers
 * 6000 with the token "jv-token:" + phone, which the backend stand-in turns back into the phone.
 * The login page is not rebuilt, so clearPreLoginCache(), dismissLoginAuthActivity() and
 * setCustomUIWithConfig(...) have nothing to act on.
 * Codes: 6000 login success, 8000 init success, 2016 one-click not available here.
 */
public class JVerificationInterface {

    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_UNAVAILABLE = 2016;

    private static String testPhone;

    /** For tests: the phone number one-click login signs in with; null makes it unavailable again. */
    public static void setTestPhone(String phone) {
        testPhone = phone;
    }

    public static boolean checkVerifyEnable(Context context) {
        return testPhone != null;
    }

    public static void clearPreLoginCache() {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(CODE_INIT_SUCCESS, "init success");
    }

    /**
     * Answers at once, ignoring autoFinish and eventListener; the real SDK answers only after the
     * user acts on its login page.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (testPhone == null) {
            listener.onResult(CODE_UNAVAILABLE, "one-click login is not available", null);
        } else {
            listener.onResult(CODE_LOGIN_SUCCESS, "jv-token:" + testPhone, null);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }
}
