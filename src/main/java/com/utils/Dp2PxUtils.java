/*
 * Converts dp to whole pixels for this screen's density.
 */
package com.utils;

import android.content.Context;

public class Dp2PxUtils {

    public static int dp2Pix(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
