package com.fenledor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenledor.BuildConfig;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.utils.MD5Util;

import java.io.File;
import java.math.BigDecimal;

public class CommonUtils {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the result is false.
        return info != null && info.isConnected();
    }

    public static String getApplicationID() {
        return BuildConfig.APPLICATION_ID;
    }

    /**
     * The channel of this build, "platf." + the product flavor, e.g. "platf.vivo"
     * (com.cyrotix.AppPackageFlavors).
     */
    public static String getFlavorChannel(Context context) {
        return "platf." + BuildConfig.FLAVOR;
    }

    /**
     * equals is called on the local value, so a null channel gives false.
     */
    public static boolean isFlavorChannel(String channel) {
        return getFlavorChannel(null).equals(channel);
    }

    public static boolean isAppPackage(String pkg) {
        return getApplicationID().equals(pkg);
    }

    public static boolean isPackageAndChannel(String pkg, String channel) {
        return isAppPackage(pkg) && isFlavorChannel(channel);
    }

    /**
     * "appId|channel".
     */
    public static String getAppIdAndChannel() {
        return getApplicationID() + "|" + getFlavorChannel(null);
    }

    /**
     * True when this version logs in through the V4 login screen.
     */
    public static boolean isV4App() {
        // With LoginSmsActivity as the login screen, this gives false.
        return getClassLoginActivity().getSimpleName().contains("V4");
    }

    /**
     * The login screen of this version.
     */
    public static Class<?> getClassLoginActivity() {
        return LoginSmsActivity.class;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Hex-encodes the text (HexUtil); no cipher key is used, so this hides the stored text
     * from a plain look only. decrypt reverses it.
     */
    public static String encrypt(String content) {
        return HexUtil.toHex(content);
    }

    public static String decrypt(String content) {
        return HexUtil.fromHex(content);
    }

    /**
     * MD5 of the password salted with the mobile number.
     */
    public static String encryptPwd(String pwd, String mobNo) {
        // The password comes first and the mobile number after it. Changing the order or the salt
        // changes every digest.
        return MD5Util.md5(pwd + mobNo);
    }

    /**
     * A number without its trailing zeros and point: "5000.00" gives "5000", "0.50" gives "0.5".
     */
    public static String dataFormatPoint(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // toPlainString keeps "100" as "100", where toString would give "1E+2" after
        // stripTrailingZeros. Text that is not a number throws NumberFormatException.
        return new BigDecimal(data).stripTrailingZeros().toPlainString();
    }

    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport with overview mode scales the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static int measureScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String maskMobile(String mobile) {
        // Null, and numbers shorter than 11 characters, come back unchanged. Longer ones keep
        // everything from index 7 onward.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part being 0: above 0 when version is
     * the newer ("1.1" against "1.0.3"), 0 when they are the same.
     */
    public static int compareVersion(String version, String other) {
        // A part that is not a whole number throws NumberFormatException. "1.0" and "1" compare
        // equal.
        String[] parts = version.split("\\."), others = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, others.length); i++) {
            // The result is the difference itself, e.g. 2 for "1.3" against "1.1", so callers
            // should test only its sign.
            int diff = (i < parts.length ? Integer.parseInt(parts[i]) : 0) - (i < others.length ? Integer.parseInt(others[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
