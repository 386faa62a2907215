/*
 * Extends BaseResp with a private QueryByBodyRespBody body, held by reference and exposed through
 * a getter and setter.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.QueryByBodyRespBody;

public class QueryByAppIDResp extends BaseResp{
    private QueryByBodyRespBody body ;

    public QueryByBodyRespBody getBody() {
        return body;
    }

    public void setBody(QueryByBodyRespBody body) {
        this.body = body;
    }
}
