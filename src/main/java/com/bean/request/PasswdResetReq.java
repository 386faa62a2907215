/*
 * Password reset request: BaseReq supplies the header, and this class adds the reset body with a
 * getter and a setter.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.PasswdResetReqBody;

/**
 * 重置密码-接口请求.
 */
public class PasswdResetReq extends BaseReq {
    private PasswdResetReqBody body;

    public PasswdResetReqBody getBody() {
        return body;
    }

    public void setBody(PasswdResetReqBody body) {
        this.body = body;
    }
}
