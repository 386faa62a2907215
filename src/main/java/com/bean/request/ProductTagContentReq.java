/*
 * BaseReq request with a private ProductTagContentReqBody payload, read and replaced only through
 * its getter and setter pair.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ProductTagContentReqBody;

public class ProductTagContentReq extends BaseReq {
    private ProductTagContentReqBody body;

    public ProductTagContentReqBody getBody() {
        return this.body;
    }

    public void setBody(ProductTagContentReqBody body) {
        this.body = body;
    }
}
