/*
 * Wraps one address id string; the class itself checks nothing about it.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: ReceiveAddressIdRequest
 * @description: 收货地址相关-带Id的(获取详情&删除)
 */
public class ReceiveAddressIdRequest extends DtoSerializable {
    public String id;
}
