/*
 * Serializable request built on BaseMsgReq rather than BaseReq, with a public BkShopReqBody field.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.BkShopReqBody;

import java.io.Serializable;

public class BkShopReq extends BaseMsgReq implements Serializable {
    public BkShopReqBody body;
}
