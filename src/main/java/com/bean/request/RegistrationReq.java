/*
 * Registration request: the header from BaseReq plus a RegistrationReqBody that callers can both
 * set and read back.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.RegistrationReqBody;

/**
 * 注册-接口请求.
 */
public class RegistrationReq extends BaseReq {
    private RegistrationReqBody body;

    public RegistrationReqBody getBody() {
        return body;
    }

    public void setBody(RegistrationReqBody body) {
        this.body = body;
    }
}
