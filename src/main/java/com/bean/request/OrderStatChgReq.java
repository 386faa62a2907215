/*
 * BaseReq request whose OrderStatChgReqBody field has package access, so same-package code can
 * reach it without the accessors.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.OrderStatChgReqBody;

public class OrderStatChgReq extends BaseReq {
    OrderStatChgReqBody body;

    public OrderStatChgReqBody getBody() {
        return body;
    }

    public void setBody(OrderStatChgReqBody body) {
        this.body = body;
    }
}
