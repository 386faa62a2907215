package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: AddReceiveAddressRequest
 * @description: 收货地址
 */
public class AddReceiveAddressRequest extends DtoSerializable {
    /**
     * Leave id null or empty to add a new address; a present id updates that existing address.
     */
    public String id;               // 当存在则更新
    public String addrName;         // 姓名
    public String addrMobile;       // 手机
    public String addrProv;         // 省
    public String addrCity;         // 市
    public String addrDist;         // 区
    public String addrDetail;       // 详细地址
    /**
     * Sent as the string "0" or "1", not a boolean; absent means not default.
     */
    public String isDefault;        // 是否默认地址（0：非 1：是）（默认为非）
}
