/*
 * Gates console output on EasycashConstants.IS_DEBUG_MODE, a flag read on every call, so output
 * follows whatever the constant is set to.
 */
package com.fenledor.utils;

import com.EasycashConstants;

public class LogsUtil {
    private static final String LOGTAG = "FenleDor";


    public static void verbose(String msg) {
        if (!EasycashConstants.IS_DEBUG_MODE) {
            return;
        }
    }

    public static void error(String msg) {
        if (!EasycashConstants.IS_DEBUG_MODE) {
            return;
        }
    }

    public static void info(String msg) {
        if (!EasycashConstants.IS_DEBUG_MODE) {
            return;
        }
    }

    public static void debug(String msg) {
        if (!EasycashConstants.IS_DEBUG_MODE) {
            return;
        }
    }

    /**
     * Writes the message to standard output only when debug mode is on; otherwise it is dropped.
     */
    public static void println(String msg){
        if (!EasycashConstants.IS_DEBUG_MODE) {
            return;
        }
        System.out.println(msg);
    }
}
