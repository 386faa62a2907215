/*
 * BaseReq request that carries its CheckApplyQueryDocReqBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.CheckApplyQueryDocReqBody;

public class CheckApplyQueryDocReq extends BaseReq {
    public CheckApplyQueryDocReqBody body;
}
