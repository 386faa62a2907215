package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.AddReceiveAddressReqBody;

import java.io.Serializable;

/**
 * 新增收货地址-接口请求.
 * 
 * @ClassName: AddReceiveAddressReq
 */
public class AddReceiveAddressReq extends BaseMsgReq implements Serializable {
    /**
     * 请求-具体参数.
     */
    public AddReceiveAddressReqBody body;
}
