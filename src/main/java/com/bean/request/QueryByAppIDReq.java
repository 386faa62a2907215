/*
 * BaseReq request with a package-access QueryByAppidReqBody field that is also exposed through a
 * public getter and setter.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.QueryByAppidReqBody;

public class QueryByAppIDReq extends BaseReq {
    QueryByAppidReqBody body;

    public QueryByAppidReqBody getBody() {
        return body;
    }

    public void setBody(QueryByAppidReqBody body) {
        this.body = body;
    }
}
