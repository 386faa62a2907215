/*
 * Adds an AppStartUpInfoRespBody to the inherited BaseResp fields behind a getter and setter; the
 * body is null until setBody is called.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.AppStartUpInfoRespBody;

public class AppStartUpInfoResp extends BaseResp {
    private AppStartUpInfoRespBody body;

    public AppStartUpInfoRespBody getBody() {
        return body;
    }

    public void setBody(AppStartUpInfoRespBody body) {
        this.body = body;
    }
}
