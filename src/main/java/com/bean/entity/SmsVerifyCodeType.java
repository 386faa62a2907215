package com.bean.entity;

/**
 * 短信验证码业务类型; the type string is what goes into smsType.
 */
public enum SmsVerifyCodeType {
    /** 重置密码验证码. **/
    RESETPWD_VERIFYCODE("resetpwd");

    /** 类型标识. **/
    private String type;

    /**
     * Changing a type string changes the value that is sent as smsType.
     */
    private SmsVerifyCodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
