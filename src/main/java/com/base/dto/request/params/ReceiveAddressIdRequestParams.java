/*
 * Wraps one address id string, the same single field as ReceiveAddressIdRequest.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: ReceiveAddressIdRequestParams
 * @description: 收货地址相关-带Id的(获取详情&删除)
 */
public class ReceiveAddressIdRequestParams extends DtoSerializable {
    public String id;
}
