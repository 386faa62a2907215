/*
 * Wraps an AutoCommonReqBody under the fields inherited from BaseReq; the body stays null until
 * setBody is called.
 */
package com.bean.request.ws;

import com.bean.base.BaseReq;

import java.io.Serializable;

public class AutoCommonReq extends BaseReq implements Serializable {
    private AutoCommonReqBody body;

    public AutoCommonReqBody getBody() {
        return body;
    }

    public void setBody(AutoCommonReqBody body) {
        this.body = body;
    }
}
