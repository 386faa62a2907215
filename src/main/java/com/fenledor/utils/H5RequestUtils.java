/*
 * Builds the shared query parameters for H5 page URLs: the saved token, app id, platform, cached
 * IP and location, and flavor channel.
 */
package com.fenledor.utils;

import android.content.Context;

import com.net.CacheManager;
import com.net.db.DBPreferences;

public class H5RequestUtils {
    public static String getH5Params(Context context){
        return "?token=" + DBPreferences.readString(context, "token") +"&appId=" + CommonUtils.getApplicationID() +"&appType=Android&ip=" + CacheManager.me().getIp() + "&location=" + CacheManager.me().getLocation()+"&channel="+ CommonUtils.getFlavorChannel(context);
    }
    /**
     * Same parameters, but they begin with "&" so they can follow a query string the URL already
     * has.
     */
    public static String getH5ParamsAfterQuery(Context context){
        return "&token=" + DBPreferences.readString(context, "token") +"&appId=" + CommonUtils.getApplicationID() +"&appType=Android&ip=" + CacheManager.me().getIp() + "&location=" + CacheManager.me().getLocation()+"&channel="+ CommonUtils.getFlavorChannel(context);
    }
}
