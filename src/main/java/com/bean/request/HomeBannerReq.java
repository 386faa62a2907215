/*
 * Serializable BaseMsgReq request whose HomeBannerReqBody payload is a public field.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.HomeBannerReqBody;

import java.io.Serializable;

public class HomeBannerReq extends BaseMsgReq implements Serializable {
    public HomeBannerReqBody body;
}
