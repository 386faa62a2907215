/*
 * Holds one delivery address. Province, city and district each keep an id alongside a display
 * name, and they are set separately, so nothing keeps an id and its name consistent. A flag
 * records whether the address is complete.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/*
 * 地址bean存在 是否完整属性，is属性都加了一个进行判断使用
 */

public class ReceiveAddressBean extends DtoSerializable {

    //收货地址bean
    public String custId;
    public String addrMobile;
    public String addrProv; //省份id
    public String addrProvName; //省份名称,显示
    public String addrCity; //城市id

    /**
     * Unlike the other fields this starts as true, so a new bean counts as complete until
     * setComplete(false) is called.
     */
    public boolean isComplete = true;

    public String addrCityName; //城市名称
    public String addrName; //姓名
    public String addrDetail; //地址详情
    public String id; // id    记录ID,修改时存在
    public String addrDist; //行政区ID
    public String addrDistName; //区县名称
    /**
     * The field has no initializer, so it is null rather than "0" until set; a check must allow
     * for null as well as "0" and "1".
     */
    public String isDefault; // 收否为默认地址 默认为“0” 1:是  0：否

    public String getCustId() {
        return custId;
    }

    public String getAddrMobile() {
        return addrMobile;
    }

    public String getAddrProv() {
        return addrProv;
    }

    public String getAddrProvName() {
        return addrProvName;
    }

    public String getAddrCity() {
        return addrCity;
    }

    /**
     * The getter and setter for the flag are named isComplete and setComplete, not by the usual
     * get/setIsComplete pattern.
     */
    public boolean isComplete(){ return isComplete;}

    public String getAddrCityName() {
        return addrCityName;
    }

    public String getAddrName() {
        return addrName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getId() {
        return id;
    }

    public String getAddrDist() {
        return addrDist;
    }

    public String getAddrDistName() {
        return addrDistName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Setters assign values as given; setting an id does not update its matching name field.
     */
    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setAddrMobile(String addrMobile) {
        this.addrMobile = addrMobile;
    }

    public void setAddrProv(String addrProv) {
        this.addrProv = addrProv;
    }

    public void setAddrProvName(String addrProvName) {
        this.addrProvName = addrProvName;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public void setComplete(boolean is){isComplete = is;}

    public void setAddrCityName(String addrCityName) {
        this.addrCityName = addrCityName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddrDist(String addrDist) {
        this.addrDist = addrDist;
    }

    public void setAddrDistName(String addrDistName) {
        this.addrDistName = addrDistName;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
