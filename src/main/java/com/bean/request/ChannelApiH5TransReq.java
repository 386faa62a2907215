/*
 * BaseReq request with its ChannelApiH5TransReqBody payload held in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ChannelApiH5TransReqBody;

public class ChannelApiH5TransReq extends BaseReq {
    public ChannelApiH5TransReqBody body;
}
