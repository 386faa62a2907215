/*
 * Holds one loan product entry as public string fields, with plain getters and setters that do no
 * conversion. Every field is null until set, and the numeric values stay text.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

public class ProductListbean extends DtoSerializable {

    public String id; //记录id
    public String prodName; //产品名称
    /**
     * The rate is text, so any arithmetic needs parsing, and a blank or null value must be handled
     * first.
     */
    public String yearRate; //年利率
    /**
     * Minimum and maximum are separate strings, and nothing checks that min does not exceed max.
     * Compared as strings, "500" ranks above "10000", so parse both first.
     */
    public String loanQuotaMin; //最低贷款金额
    public String loanQuotaMax; //最高贷款金额
    public String logoUrl; //Logo图片地址
    public String imgUrl; //产品图片地址(预留)
    public String prodUrl; //产品跳转地址
    public String prodType; //1.线上贷款
    /**
     * The term bounds follow the same rules as the amount bounds: text, unchecked and needing
     * numeric parsing to compare.
     */
    public String repayDealineMin; //最小贷款期限
    public String repayDealineMax; //最大贷款期限

    /**
     * Getters return fields as stored, including null when a value was never set.
     */
    public String getId() {
        return id;
    }

    public String getProdName() {
        return prodName;
    }

    public String getYearRate() {
        return yearRate;
    }

    public String getLoanQuotaMin() {
        return loanQuotaMin;
    }

    public String getLoanQuotaMax() {
        return loanQuotaMax;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public String getProdType() {
        return prodType;
    }

    public String getRepayDealineMin() {
        return repayDealineMin;
    }

    public String getRepayDealineMax() {
        return repayDealineMax;
    }


    /**
     * Setters only assign the value; they do no validation or conversion.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public void setLoanQuotaMin(String loanQuotaMin) {
        this.loanQuotaMin = loanQuotaMin;
    }

    public void setLoanQuotaMax(String loanQuotaMax) {
        this.loanQuotaMax = loanQuotaMax;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setRepayDealineMin(String repayDealineMin) {
        this.repayDealineMin = repayDealineMin;
    }

    public void setRepayDealineMax(String repayDealineMax) {
        this.repayDealineMax = repayDealineMax;
    }
}
