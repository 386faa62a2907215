/*
 * Reads one string from the application's manifest meta-data through PackageManager.
 */
package com.fenledor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class BaseUtils {

    /**
     * The JiGuang appkey, read from the application's meta-data "JPUSH_APPKEY"; null when absent.
     */
    public static String getAppKey(Context context) {
        try {
            // GET_META_DATA is needed; without it, metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
