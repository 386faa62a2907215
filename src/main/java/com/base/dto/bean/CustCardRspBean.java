/*
 * Holds one customer card record as public strings: bank name and code, card number and type,
 * customer name and identity number.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

public class CustCardRspBean extends DtoSerializable {
    public String bankName;
    public String cardType;
    public String preMobile;
    public String cardNo;
    public String custId;
    public String bankCode;
    public String custName;
    public String id;
    public String identityNo;
}
