/*
 * Holds a status code, message, mobile number and password as public string fields read directly.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class VerifyCodeRespBody implements Serializable {
    public String statusCode;
    public String message;
    public String mobileNo;
    public String password;
}
