/*
 * Maps each user action to its lowercase string code, with a lookup from code back to constant.
 */
package com.bean.enums;

public enum ActionType {
    /** 打开应用. **/
    OPEN("open"),

    /** 登录动作. **/
    LOGIN("login"),

    /** 注册动作. **/
    REGISTER("register"),

    /** 关闭应用. **/
    CLOSE("close"),

    /** 短信验证码动作. **/
    SMS("sms"),

    /** 图片验证码动作(注册). **/
    CAPTCHA_REGISTER("captcha"),
    /** 图片验证码动作(验证码登录). **/
    CAPTCHA_LOGIN("captcha_login"),
    /**
     * 动作类型：运营协议动作.
     */
    AGREEMENT("agreement"),

    /**
     * 动作类型：公用事件.
     */
    COMMON("common"),

    /** 修改密码动作. **/
    PASSWD("passwd");

    /**
     * Linear scan with exact, case-sensitive matching. "captcha" yields CAPTCHA_REGISTER, while
     * "Captcha", an unknown code or null yields null, so callers must handle a null result.
     */
    public static ActionType getActionEnumByType(String type) {
        if (null == type) {
            return null;
        }
        for (ActionType as : values()) {
            if (as.getType().equals(type)) {
                return as;
            }
        }
        return null;
    }

    /** 标识名.
	 */
    private String type;

    /***
     * 构造函数ActionType.
     * 
     * @param type
     */
    private ActionType(String type) {
        // The code is fixed per constant and has no setter.
        this.type = type;
    }

    /**
     * 取得 type的值.
     * 
     * @return String
     */
    public String getType() {
        return type;
    }

}
