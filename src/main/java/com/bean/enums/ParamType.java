/*
 * Enumerates four parameter names: username, passwd, captcha and smscode.
 */
package com.bean.enums;

public enum ParamType {
    /**
     * 参数类目.
     */
    username, passwd, captcha, smscode
}
