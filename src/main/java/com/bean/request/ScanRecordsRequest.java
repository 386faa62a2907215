/*
 * BaseReq request holding a private ScanRecordsRequestBody payload, reachable only through getBody
 * and setBody and null until set.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ScanRecordsRequestBody;

public class ScanRecordsRequest extends BaseReq {
    private ScanRecordsRequestBody body;

    public ScanRecordsRequestBody getBody() {
        return body;
    }

    public void setBody(ScanRecordsRequestBody body) {
        this.body = body;
    }
}
