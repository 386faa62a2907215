/*
 * BaseReq request that carries its ABTestConfigureReqBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ABTestConfigureReqBody;

public class ABTestConfigureReq extends BaseReq {
    public ABTestConfigureReqBody body;
}
