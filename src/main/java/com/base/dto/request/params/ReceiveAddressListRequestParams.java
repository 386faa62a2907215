package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: ReceiveAddressListRequestParams
 * @description: 收货地址相关-列表
 */
public class ReceiveAddressListRequestParams extends DtoSerializable {
}
