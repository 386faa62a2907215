/*
 * Chooses base addresses for the API and for H5 pages from the debug build flag and the flavor
 * channel. HOST is fixed once during class initialization, while getHost() and getH5Host() check
 * BuildConfig.IS_DEBUG_MODE on each call. In a release build HOST comes from getHostUrl(), but
 * getHost() returns OFFICE_HOST, which is non-final and can be reassigned at runtime.
 */
package com;

import com.fenledor.BuildConfig;
import com.fenledor.utils.CommonUtils;

public class ECHost {

    public static String OFFICE_HOST = "http://app.appdomain.example/app";

    public static final String TEST_HOST = "http://192.168.2.221:9110/app";
    public static final String AUTH_TEST_HOST = "http://192.168.2.84:7100";//验证系统
    public static final String TMP_HOST = "http://192.168.2.160:7100";//免密通道
    public static final String H5_TEST = "http://192.168.2.221:9121";
    public static final String H5_HOST = "http://h5.appdomain.example";

    public static final String HOST = EasycashConstants.IS_DEBUG_MODE
            ? TEST_HOST
            : getHostUrl();

    public static String getH5Host() {
        if (BuildConfig.IS_DEBUG_MODE) {
            return H5_TEST;
        }

        return H5_HOST;
    }

    public static String getHost() {
        if (BuildConfig.IS_DEBUG_MODE) {
            return TEST_HOST;
        }

        return OFFICE_HOST;
    }

    /**
     * 动态获取域名地址
     */
    public static String getHostUrl() {
        // One named channel gets the alpha host, and every other channel gets the beta host.
        return CommonUtils.isFlavorChannel("platf.vivo")
                ? "http://v3.hostalpha.example:8082"
                : "http://v3.hostbeta.example:8082";
    }
}
