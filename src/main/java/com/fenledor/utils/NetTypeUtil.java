/*
 * Checks whether the cellular network is currently connected.
 */
package com.fenledor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTypeUtil {

    /**
     * 移动数据是否连接
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null on a device without mobile data, which counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
