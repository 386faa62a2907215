/*
 * Sets the opacity of an activity's whole window, for example to dim it.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class BackGroundAlphaUtil {

    /**
     * 设置窗口背景透明度；context 须为 Activity
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        // The attributes are changed and then set again, since only setAttributes applies them to
        // the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
