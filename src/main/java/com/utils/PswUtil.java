/*
 * Holds a single password rule; length and other characters are not checked.
 */
package com.utils;

public class PswUtil {

    /**
     * 密码必须同时包含大小写字母
     */
    public static boolean regexPsw(String psw) {
        return psw.matches("^(?=.*[a-z])(?=.*[A-Z]).+$");
    }
}
