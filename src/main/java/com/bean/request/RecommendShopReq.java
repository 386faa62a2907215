/*
 * Serializable request extending BaseMsgReq that carries a RecommendShopReqBody payload in a
 * public field.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.RecommendShopReqBody;

import java.io.Serializable;

public class RecommendShopReq extends BaseMsgReq implements Serializable {

    public RecommendShopReqBody body;
}
