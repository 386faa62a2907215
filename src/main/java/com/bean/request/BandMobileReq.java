/*
 * BaseReq request holding a private BandMobileReqBody that is read and replaced through plain
 * accessors and stays null until set.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.BandMobileReqBody;

public class BandMobileReq extends BaseReq {
    private BandMobileReqBody body;

    public BandMobileReqBody getBody() {
        return this.body;
    }

    public void setBody(BandMobileReqBody body) {
        this.body = body;
    }
}
