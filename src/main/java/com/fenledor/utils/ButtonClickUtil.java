package com.fenledor.utils;

public class ButtonClickUtil {

    private static long lastClickTime;

    /**
     * True when this click comes within 1 s of the previous one.
     */
    public static boolean isFastDoubleClick() {
        // One window is shared by every caller. A refused click does not move it: clicks at 0, 600
        // and 1100 ms give false, true, false.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
