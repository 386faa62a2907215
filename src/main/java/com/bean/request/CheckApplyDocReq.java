/*
 * BaseReq request carrying a CheckApplyDocReqBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.CheckApplyDocReqBody;

public class CheckApplyDocReq extends BaseReq {
    public CheckApplyDocReqBody body;
}
