/*
 * Holds customer record fields as public strings; it adds no methods beyond those inherited from
 * DtoSerializable.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

//get data.cust  gob
public class CustRspBean  extends DtoSerializable {
    public String channelId;
    public String custMobile;
    public String custPwd;
    public String isLottery;
    public String custStatus;
    public String custName;
    public String ab;
    public String id;
}
