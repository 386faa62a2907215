/*
 * Serializable request extending BaseMsgReq whose LoginGetCodeReqBody payload is a public,
 * directly assigned field.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.LoginGetCodeReqBody;

import java.io.Serializable;

public class LoginGetCodeReq extends BaseMsgReq implements Serializable {
    public LoginGetCodeReqBody body;
}
