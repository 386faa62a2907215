/*
 * Password login request; the body can be set but not read back through this class.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.LoginReqBody;

/**
 * 密码登录-接口请求.
 */
public class LoginReq extends BaseReq {
    private LoginReqBody body;

    public void setBody(LoginReqBody body) {
        this.body = body;
    }
}
