/*
 * Code-based login request; like LoginReq, it exposes only a setter for its body.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.VerifyCodeLoginReqBody;

/**
 * 验证码登录-接口请求.
 */
public class VerifyCodeLoginReq extends BaseReq {
    private VerifyCodeLoginReqBody body;

    public void setBody(VerifyCodeLoginReqBody body) {
        this.body = body;
    }
}
