/*
 * Serializable order record that holds product, amount, rate, period, status, store and contact
 * fields, all as strings. The setters for id, userId, productId, monthRate, loanLimitApply,
 * loanAmountPaidIn and loanPeriod turn blank input into null, while the other setters store values
 * unchanged. Equality, hashing and toString use the same sixteen fields, and appId, storeId and
 * area are left out of all three.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**借款申请状态列表默认排列的类*/
public class OrderEntity implements Serializable {

    private static final long serialVersionUID = -219532321877860417L;
    private String id;
    /**
     * userId and productId carry the project's NotNull marker. Their setters map blank strings to
     * null, so any check on that marker sees a blank value as null rather than as an empty string.
     */
    @NotNull
    private String userId;
    private String name;
    @NotNull
    private String productId;
    private String productName;
    /**
     * Rate, amounts and period are strings, not numbers. Because of the blank-to-null setters, a
     * parser receives either null or text with at least one non-whitespace character.
     */
    private String monthRate;
    private String transDate;
    private String transTime;
    private String loanLimitApply;
    private String loanAmountPaidIn;
    private String loanPeriod;
    private String stat;
    private String periodUnit;
    private String logoUrl;
    private String appId;
    private String productUrl;
    private String tele;//客服电话

    private String storeId; //门店id
    private String area;    //归属地

    public String getAppId() {
        return appId;
    }

    public String getArea() {
        return area;
    }

    public String getId() {
        return id;
    }

    public String getLoanAmountPaidIn() {
        return loanAmountPaidIn;
    }

    public String getLoanLimitApply() {
        return loanLimitApply;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public String getName() {
        return name;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getStat() {
        return stat;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTele() {
        return tele;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Blank input becomes null: "" and "   " both trim to "" and store null, while " 12 " is
     * stored as given, spaces included, because the trimmed copy is used only for the test. Null
     * passes through as null. The other six normalizing setters follow the same pattern.
     */
    public void setId(String id) {
        if (id != null && "".equals(id.trim())) {
            this.id = null;
        } else {
            this.id = id;
        }
    }

    public void setLoanAmountPaidIn(String loanAmountPaidIn) {
        if (loanAmountPaidIn != null && "".equals(loanAmountPaidIn.trim())) {
            this.loanAmountPaidIn = null;
        } else {
            this.loanAmountPaidIn = loanAmountPaidIn;
        }
    }

    public void setLoanLimitApply(String loanLimitApply) {
        if (loanLimitApply != null && "".equals(loanLimitApply.trim())) {
            this.loanLimitApply = null;
        } else {
            this.loanLimitApply = loanLimitApply;
        }
    }

    public void setLoanPeriod(String loanPeriod) {
        if (loanPeriod != null && "".equals(loanPeriod.trim())) {
            this.loanPeriod = null;
        } else {
            this.loanPeriod = loanPeriod;
        }
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMonthRate(String monthRate) {
        if (monthRate != null && "".equals(monthRate.trim())) {
            this.monthRate = null;
        } else {
            this.monthRate = monthRate;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public void setProductId(String productId) {
        if (productId != null && "".equals(productId.trim())) {
            this.productId = null;
        } else {
            this.productId = productId;
        }
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setUserId(String userId) {
        if (userId != null && "".equals(userId.trim())) {
            this.userId = null;
        } else {
            this.userId = userId;
        }
    }

    /**
     * Requires the exact class and compares sixteen fields. appId, storeId and area are not
     * compared, so orders that differ only in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderEntity order = (OrderEntity) o;
        return Objects.equals(id, order.id) &&
                Objects.equals(userId, order.userId) &&
                Objects.equals(name, order.name) &&
                Objects.equals(productId, order.productId) &&
                Objects.equals(productName, order.productName) &&
                Objects.equals(monthRate, order.monthRate) &&
                Objects.equals(transDate, order.transDate) &&
                Objects.equals(transTime, order.transTime) &&
                Objects.equals(loanLimitApply, order.loanLimitApply) &&
                Objects.equals(loanAmountPaidIn, order.loanAmountPaidIn) &&
                Objects.equals(loanPeriod, order.loanPeriod) &&
                Objects.equals(stat, order.stat) &&
                Objects.equals(periodUnit, order.periodUnit) &&
                Objects.equals(logoUrl, order.logoUrl) &&
                Objects.equal(productUrl,order.productUrl) &&
                Objects.equal(tele, order.tele);
    }

    /**
     * Hashes the same sixteen fields that equals compares, so equal orders hash alike. A new field
     * must be added to both methods or to neither.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, userId, name, productId, productName, monthRate, transDate, transTime, loanLimitApply,
                loanAmountPaidIn, loanPeriod, stat, periodUnit, logoUrl, productUrl, tele);
    }

    /**
     * Prints the sixteen compared fields and omits appId, storeId and area, so log output does not
     * show them.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("userId", userId)
                .add("name", name)
                .add("productId", productId)
                .add("productName", productName)
                .add("monthRate", monthRate)
                .add("transDate", transDate)
                .add("transTime", transTime)
                .add("loanLimitApply", loanLimitApply)
                .add("loanAmountPaidIn", loanAmountPaidIn)
                .add("loanPeriod", loanPeriod)
                .add("stat", stat)
                .add("periodUnit", periodUnit)
                .add("logoUrl", logoUrl)
                .add("productUrl",productUrl)
                .add("tele", tele)
                .toString();
    }
}
