/*
 * Extends BaseResp with a private UserBindRespBody body, read and replaced through a getter and
 * setter, and null until set.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.UserBindRespBody;

public class BandMobileResp extends BaseResp {
    private UserBindRespBody body ;

    public UserBindRespBody getBody() {
        return body;
    }

    public void setBody(UserBindRespBody body) {
        this.body = body;
    }
}
