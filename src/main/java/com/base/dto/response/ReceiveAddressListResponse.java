/*
 * Delivery address list payload, with one ReceiveAddressBean per saved address.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.ReceiveAddressBean;

import java.util.List;

public class ReceiveAddressListResponse extends DtoSerializable {

    public List<ReceiveAddressBean> ecCustAddrs; // 收货地址列表
}
