/*
 * Holds one delivery address entry from a list response as public string fields, with no logic of
 * its own.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

//收货地址 列表返回 json

public class CustAddRspBean extends DtoSerializable {
    public String addrDetail;
    public String addrDist;
    public String addrProv;
    public String addrName;
    public String custId;
    public String addrMobile;
    public String isDefault;
    public String id;
}
