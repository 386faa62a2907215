/*
 * BaseReq request carrying a BuguobaopeiConfigureReqBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.BuguobaopeiConfigureReqBody;

public class BuguobaopeiConfigureReq extends BaseReq {
    public BuguobaopeiConfigureReqBody body;
}
