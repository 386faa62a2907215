/*
 * BaseReq request carrying a NavbackProductReqBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.NavbackProductReqBody;

public class NavbackProductRequest extends BaseReq {
    public NavbackProductReqBody body;
}
