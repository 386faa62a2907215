/*
 * Holds the full record of one loan product as strings: identity, loan amount and period bounds,
 * rates, payout timing, application requirements and display text. Eleven setters turn blank or
 * whitespace-only input into null, and the rest store values as given, so later reads and equality
 * see null rather than empty text for those eleven fields. equals, hashCode and toString all cover
 * the same 24 fields and leave out prodCatg, isDispart and applyActionType. The derived views read
 * raw fields: handlePutMoneyTime joins the payout time with a unit label, and isDistribute and
 * isMonthRateCategory test for the code "1".
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ProdBasicInfo implements Serializable {

    /**
     * Fixed stream version, so serialized instances still read back after recompiling as long as
     * field changes stay compatible.
     */
    private static final long serialVersionUID = 5353216977946778750L;

    /**
     * setProductId stores blank or whitespace-only ids as null, so two records given "" and "  "
     * as ids compare equal on this field.
     */
    private String productId;

    /**
     * Like feeRate, monthRate and yield, this is stored as null when set blank. Other values are
     * never trimmed, so " 0.05 " keeps its spaces.
     */
    private String dayRate;

    private String guide;

    private String prodName;

    /**
     * 利率类型（0 日利率，1 月利息， 2 年利率）
     */
    private String prodCatg;

    /**
     * 是否为分发产品（0：不分发 1：分发）
     */
    private String isDispart;

    private String logoUrl;

    /**
     * 提前还款说明
     */
    private String advanceRepayDesc;

    private String prodDesc;

    /**
     * 分发产品url
     */
    private String productUrl;

    /**
     * setProductVendorId stores blank text as null, like the id and rate setters.
     */
    private String productVendorId;

    /**
     * Kept out of equals, hashCode and toString, so two records that differ only here are equal
     * and print the same.
     */
    private String applyActionType;

    /**
     * 费率
     */
    private String feeRate;

    /**
     * Set through setMaxLoanLimit, which stores blank text as null. The value stays text and is
     * never parsed in this class.
     */
    private String maxLoanLimit;

    private String minLoanLimit;

    /**
     * 放款时间
     */
    private String putMoneyTime;

    /**
     * 放款时间单位 0分钟 1小时 2天
     */
    private String putMoneyTimeUnit;

    /**
     * 月利率
     */
    private String monthRate;

    /**
     * 申请条件描述
     */
    private String applyCriteria;

    /**
     * 申请材料描述
     */
    private String applyMaterial;

    private String interestType;

    private String yield;

    private String maxLoanPeriod;

    private String minLoanPeriod;

    /**
     * Stored exactly as given, with no blank-to-null step, so "" and null stay distinct for
     * equality.
     */
    private String periodUnit;

    private String repayManner;

    /**
     * 平均放款金额
     */
    private String avgLoanAmount;

    /**
     * Compares field by field and returns false at the first difference. The getClass test means
     * an instance of a subclass never equals a plain ProdBasicInfo. Because the setters normalize
     * blank input, a field set to "" and one left unset compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProdBasicInfo other = (ProdBasicInfo) obj;
        if (!Objects.equals(productId, other.productId)) {
            return false;
        }
        if (!Objects.equals(prodName, other.prodName)) {
            return false;
        }
        if (!Objects.equals(logoUrl, other.logoUrl)) {
            return false;
        }
        if (!Objects.equals(prodDesc, other.prodDesc)) {
            return false;
        }
        if (!Objects.equals(productVendorId, other.productVendorId)) {
            return false;
        }
        if (!Objects.equals(maxLoanLimit, other.maxLoanLimit)) {
            return false;
        }
        if (!Objects.equals(minLoanLimit, other.minLoanLimit)) {
            return false;
        }
        if (!Objects.equals(maxLoanPeriod, other.maxLoanPeriod)) {
            return false;
        }
        if (!Objects.equals(minLoanPeriod, other.minLoanPeriod)) {
            return false;
        }
        if (!Objects.equals(periodUnit, other.periodUnit)) {
            return false;
        }
        if (!Objects.equals(yield, other.yield)) {
            return false;
        }
        if (!Objects.equals(feeRate, other.feeRate)) {
            return false;
        }
        if (!Objects.equals(monthRate, other.monthRate)) {
            return false;
        }
        if (!Objects.equals(dayRate, other.dayRate)) {
            return false;
        }
        if (!Objects.equals(putMoneyTime, other.putMoneyTime)) {
            return false;
        }
        if (!Objects.equals(putMoneyTimeUnit, other.putMoneyTimeUnit)) {
            return false;
        }
        if (!Objects.equals(repayManner, other.repayManner)) {
            return false;
        }
        if (!Objects.equals(applyCriteria, other.applyCriteria)) {
            return false;
        }
        if (!Objects.equals(applyMaterial, other.applyMaterial)) {
            return false;
        }
        if (!Objects.equals(advanceRepayDesc, other.advanceRepayDesc)) {
            return false;
        }
        if (!Objects.equals(productUrl, other.productUrl)) {
            return false;
        }
        if (!Objects.equals(interestType, other.interestType)) {
            return false;
        }
        if (!Objects.equals(avgLoanAmount, other.avgLoanAmount)) {
            return false;
        }
        return Objects.equals(guide, other.guide);
    }

    public String getAdvanceRepayDesc() {
        return advanceRepayDesc;
    }

    public String getApplyActionType() {
        return applyActionType;
    }

    public String getApplyCriteria() {
        return applyCriteria;
    }

    public String getApplyMaterial() {
        return applyMaterial;
    }

    public String getAvgLoanAmount() {
        return avgLoanAmount;
    }

    public String getDayRate() {
        return dayRate;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getGuide() {
        return guide;
    }

    public String getInterestType() {
        return interestType;
    }

    public String getIsDispart() {
        return isDispart;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMaxLoanLimit() {
        return maxLoanLimit;
    }

    public String getMaxLoanPeriod() {
        return maxLoanPeriod;
    }

    public String getMinLoanLimit() {
        return minLoanLimit;
    }

    public String getMinLoanPeriod() {
        return minLoanPeriod;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public String getProdCatg() {
        return prodCatg;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductVendorId() {
        return productVendorId;
    }

    public String getPutMoneyTime() {
        return putMoneyTime;
    }

    public String getPutMoneyTimeUnit() {
        return putMoneyTimeUnit;
    }

    public String getRepayManner() {
        return repayManner;
    }

    public String getYield() {
        return yield;
    }

    /**
     * Appends the raw putMoneyTime and then the unit label: time "30" with unit "0" gives "30分钟",
     * and time "2" with unit null gives "2日". A null time, which a blank setPutMoneyTime call also
     * produces, is written by StringBuilder as the text "null".
     */
    public String handlePutMoneyTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(putMoneyTime);
        sb.append(handlePuttimeUnit());
        return sb.toString();
    }

    /**
     * Maps "0" to the minute label and "1" to the hour label. Null, "2" and every other code fall
     * to the day label, so the suffix is never empty.
     */
    public String handlePuttimeUnit() {
        if (putMoneyTimeUnit == null) {
            return "日";
        } else if ("0".equals(putMoneyTimeUnit)) {
            return "分钟";
        } else if ("1".equals(putMoneyTimeUnit)) {
            return "小时";
        } else {
            return "日";
        }
    }

    /**
     * Hashes exactly the fields that equals compares, which keeps equal records at equal hashes. A
     * field added to one of the two methods has to be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(guide, avgLoanAmount, productId, prodName, logoUrl, prodDesc, productVendorId,
                maxLoanLimit, minLoanLimit, maxLoanPeriod, minLoanPeriod, periodUnit, yield, feeRate, monthRate,
                dayRate, putMoneyTime, putMoneyTimeUnit, repayManner, applyCriteria, applyMaterial, advanceRepayDesc,
                productUrl, interestType);
    }

    /**
     * True only for the exact text "1". Null, "0", " 1" and any other value give false.
     * setIsDispartYes sets the accepted value.
     */
    public boolean isDistribute() {
        if ("1".equals(isDispart)) {
            return true;
        }
        return false;
    }

    /**
     * Whether the rate type, prodCatg, is "1", the monthly rate.
     */
    public boolean isMonthRateCategory() {
        // A null prodCatg gives false here, while ProdBriefInfo.isMonthRateCategory treats null as
        // monthly.
        return "1".equals(this.prodCatg);
    }

    public void setAdvanceRepayDesc(String advanceRepayDesc) {
        this.advanceRepayDesc = advanceRepayDesc;
    }

    public void setApplyActionType(String applyActionType) {
        this.applyActionType = applyActionType;
    }

    public void setApplyCriteria(String applyCriteria) {
        this.applyCriteria = applyCriteria;
    }

    public void setApplyMaterial(String applyMaterial) {
        this.applyMaterial = applyMaterial;
    }

    public void setAvgLoanAmount(String avgLoanAmount) {
        this.avgLoanAmount = avgLoanAmount;
    }

    public void setDayRate(String dayRate) {
        // Whitespace-only input such as "" or "  " becomes null, and non-blank input is kept
        // untrimmed. Null passes through because the null test runs before trim().
        this.dayRate = (null != dayRate && "".equals(dayRate.trim())) ? null : dayRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = (null != feeRate && "".equals(feeRate.trim())) ? null : feeRate;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setInterestType(String interestType) {
        this.interestType = interestType;
    }

    public void setIsDispart(String isDispart) {
        this.isDispart = isDispart;
    }

    /**
     * Writes "1" through setIsDispart, which is the only value isDistribute accepts.
     */
    public void setIsDispartYes() {
        setIsDispart("1");
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMaxLoanLimit(String maxLoanLimit) {
        this.maxLoanLimit = (null != maxLoanLimit && "".equals(maxLoanLimit.trim())) ? null : maxLoanLimit;
    }

    public void setMaxLoanPeriod(String maxLoanPeriod) {
        this.maxLoanPeriod = (null != maxLoanPeriod && "".equals(maxLoanPeriod.trim())) ? null : maxLoanPeriod;
    }

    public void setMinLoanLimit(String minLoanLimit) {
        this.minLoanLimit = (null != minLoanLimit && "".equals(minLoanLimit.trim())) ? null : minLoanLimit;
    }

    public void setMinLoanPeriod(String minLoanPeriod) {
        this.minLoanPeriod = (null != minLoanPeriod && "".equals(minLoanPeriod.trim())) ? null : minLoanPeriod;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = (null != monthRate && "".equals(monthRate.trim())) ? null : monthRate;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public void setProdCatg(String prodCatg) {
        this.prodCatg = prodCatg;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProductId(String productId) {
        this.productId = (null != productId && "".equals(productId.trim())) ? null : productId;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setProductVendorId(String productVendorId) {
        this.productVendorId = (null != productVendorId && "".equals(productVendorId.trim())) ? null : productVendorId;
    }

    public void setPutMoneyTime(String putMoneyTime) {
        this.putMoneyTime = (null != putMoneyTime && "".equals(putMoneyTime.trim())) ? null : putMoneyTime;
    }

    public void setPutMoneyTimeUnit(String putMoneyTimeUnit) {
        // Stored untrimmed and unnormalized. handlePuttimeUnit compares it exactly, so " 0" falls
        // to the day label.
        this.putMoneyTimeUnit = putMoneyTimeUnit;
    }

    public void setRepayManner(String repayManner) {
        this.repayManner = repayManner;
    }

    public void setYield(String yield) {
        this.yield = (null != yield && "".equals(yield.trim())) ? null : yield;
    }

    /**
     * Guava's toStringHelper prints the same 24 fields as equals, in the form
     * ProdBasicInfo{productId=..., ...}. prodCatg, isDispart and applyActionType do not appear.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("productId", productId).add("prodName", prodName)
                .add("logoUrl", logoUrl).add("prodDesc", prodDesc).add("productVendorId", productVendorId)
                .add("maxLoanLimit", maxLoanLimit).add("minLoanLimit", minLoanLimit).add("maxLoanPeriod", maxLoanPeriod)
                .add("minLoanPeriod", minLoanPeriod).add("periodUnit", periodUnit).add("yield", yield)
                .add("feeRate", feeRate).add("monthRate", monthRate).add("dayRate", dayRate)
                .add("putMoneyTime", putMoneyTime).add("putMoneyTimeUnit", putMoneyTimeUnit)
                .add("repayManner", repayManner).add("applyCriteria", applyCriteria).add("applyMaterial", applyMaterial)
                .add("advanceRepayDesc", advanceRepayDesc).add("productUrl", productUrl)
                .add("interestType", interestType).add("avgLoanAmount", avgLoanAmount).add("guide", guide).toString();
    }

}
