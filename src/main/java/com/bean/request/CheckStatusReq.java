/*
 * BaseReq request with a CheckStatusReqBody payload held in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.CheckStatusReqBody;

public class CheckStatusReq extends BaseReq {
    public CheckStatusReqBody body;
}
