/*
 * Serializable BaseReq request whose AuthorizationStatusReqBody payload is private and reached
 * only through its getter and setter, and getBody returns null until setBody runs.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AuthorizationStatusReqBody;

import java.io.Serializable;

public class AuthorizationStatusReq extends BaseReq implements Serializable {
    private AuthorizationStatusReqBody body;

    public AuthorizationStatusReqBody getBody() {
        return this.body;
    }

    public void setBody(AuthorizationStatusReqBody body) {
        this.body = body;
    }
}
