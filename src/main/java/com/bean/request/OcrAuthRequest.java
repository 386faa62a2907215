/*
 * BaseReq request whose OcrAuthReqBody payload is private and reached only through getBody and
 * setBody.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.OcrAuthReqBody;

public class OcrAuthRequest extends BaseReq {

    private OcrAuthReqBody body;

    public OcrAuthReqBody getBody() {
        return body;
    }

    public void setBody(OcrAuthReqBody body) {
        this.body = body;
    }
}
