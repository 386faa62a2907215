/*
 * BaseReq request wrapping a ConditionSearchProductReqBodyVer2 in a private field, reached only
 * via getBody and setBody, neither of which validates.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ConditionSearchProductReqBodyVer2;

public class ConditionSearchProductReqVer2 extends BaseReq {

    private ConditionSearchProductReqBodyVer2 body;

    public ConditionSearchProductReqBodyVer2 getBody() {
        return body;
    }

    public void setBody(ConditionSearchProductReqBodyVer2 body) {
        this.body = body;
    }
}
