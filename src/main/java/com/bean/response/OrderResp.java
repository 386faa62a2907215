/*
 * Extends BaseResp with a package-private OrderRespBody body that can also be reached through a
 * public getter and setter.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.OrderRespBody;

public class OrderResp extends BaseResp {

    OrderRespBody body ;

    public OrderRespBody getBody() {
        return body;
    }

    public void setBody(OrderRespBody body) {
        this.body = body;
    }
}
