/*
 * BaseReq request with a private KuaiXunReqBody exposed through a plain getter and setter pair.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.KuaiXunReqBody;

public class KuaiXunReq extends BaseReq {
    private KuaiXunReqBody body;

    public KuaiXunReqBody getBody() {
        return this.body;
    }

    public void setBody(KuaiXunReqBody body) {
        this.body = body;
    }
}
