package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: ReceiveAddressListRequest
 * @description: 收货地址相关-列表
 */
public class ReceiveAddressListRequest extends DtoSerializable {
}
