package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: AddReceiveAddressRequestParams
 * @description: 收货地址
 */
public class AddReceiveAddressRequestParams extends DtoSerializable {
    /**
     * Leave id empty to add an address; a present id updates that one.
     */
    public String id;               // 当存在则更新
    public String addrName;         // 姓名
    public String addrMobile;       // 手机
    public String addrProv;         // 省
    public String addrCity;         // 市
    public String addrDist;         // 区
    public String addrDetail;       // 详细地址
    /**
     * String "0" or "1"; absent is treated as not default.
     */
    public String isDefault;        // 是否默认地址（0：非 1：是）（默认为非）
}
