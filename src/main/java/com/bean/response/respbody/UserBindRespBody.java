/*
 * Phone binding reply with a status code, phone number, password and message. All four fields are
 * read-only and are set only when the reply is parsed.
 */
package com.bean.response.respbody;

import java.io.Serializable;

/**
 * 绑定手机号-返回内容.
 */
public class UserBindRespBody implements Serializable {
    private String statusCode; //状态代码，00表示已绑定
    private String mobileNo;   //手机号
    private String password;   //密码
    private String message;    //提示信息

    public String getStatusCode() {
        return statusCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }
}
