package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * A stand-in for JVerification's one-click login API (cn.jiguang.verifysdk.api), written from its
 * callers under the names they use: a(Context) is one-click available, b() clear the pre-login
 * cache, c() dismiss the login page, d(...) pre-login, e(...) login, f(...) set the page's UI
 * configs. A sign-in service cannot run here, so one-click is unavailable and the app falls back to
 * its SMS login, unless a test calls setTestPhone(phone); then one-click is available and login
 * answers 6000 with the token "jv-token:" + phone, which the backend stand-in turns back into the
 * phone. The login page is not rebuilt, so b(), c() and f(...) have nothing to act on.
 * Codes: 6000 login success, 7000 pre-login success, 2016 one-click not available here.
 */
public class b_2 {

    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    private static final int CODE_UNAVAILABLE = 2016;

    private static String testPhone;

    /** For tests: the phone number one-click login signs in with; null makes it unavailable again. */
    public static void setTestPhone(String phone) {
        testPhone = phone;
    }

    public static boolean a(Context context) {
        return testPhone != null;
    }

    public static void b() {
    }

    public static void c() {
    }

    public static void d(Context context, RequestCallback<String> callback) {
        if (testPhone == null) {
            callback.onResult(CODE_UNAVAILABLE, "one-click login is not available");
        } else {
            callback.onResult(CODE_PRELOGIN_SUCCESS, "pre-login success");
        }
    }

    public static void e(Context context, boolean autoFinish, VerifyListener listener, a_2 eventListener) {
        if (testPhone == null) {
            listener.onResult(CODE_UNAVAILABLE, "one-click login is not available", null);
        } else {
            listener.onResult(CODE_LOGIN_SUCCESS, "jv-token:" + testPhone, null);
        }
    }

    public static void f(c portraitConfig, c landscapeConfig) {
    }
}
