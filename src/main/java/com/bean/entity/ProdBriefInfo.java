/*
 * Carries the summary view of a loan product: tag briefs and usage figures sit beside the rate,
 * amount, period and payout fields. Most fields are public. Several getters substitute defaults
 * for null: "0" for amounts, rates, success rate and user count, "1" for payout time, and "" for
 * yield. equals, hashCode and toString use only eight fields and read them raw, so a null
 * monthRate and "0" compare unequal even though getMonthRate returns "0" for both. Four setters
 * turn blank input into null, which then flows into those getter defaults.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.List;

public class ProdBriefInfo implements Serializable {

    private static final long serialVersionUID = -416895670404103848L;

    /**
     * Public, so a direct write skips the blank-to-null step that setProductId applies.
     */
    public String productId;

    public String prodName;

    public String logoUrl;

    public String prodDesc;

    public List<ProdTagBrief> prodTagBriefs;

    public String successRate;

    public String yield;

    public String monthRate;

    public String dayRate;

    /**
     * Private, unlike most fields. Only the exact text "1" makes isDistribute return true.
     */
    private String isDispart;

    private String umType;

    private String dispartBannerUrl;

    /**
     * setUsePeopleSize stores blank text as it is. getUsePeopleSize therefore returns "" for ""
     * and substitutes "0" only for null.
     */
    public String usePeopleSize;

    /**
     * 0 日利率，1 月利息， 2 年利率
     */
    public String prodCatg;

    /**
     * 授信金额上限
     */
    public String maxLoanLimit;

    /**
     * 授信金额下限
     */
    public String minLoanLimit;

    /**
     * 金额区间：平均放款金额
     */
    public String avgLoanAmount;

    /**
     * 最大借款期限
     */
    public String maxLoanPeriod;

    /**
     * 借款期限下限
     */
    public String minLoanPeriod;

    /**
     * 借款期限单位
     */
    public String periodUnit;

    /**
     * 放款时间
     */
    public String putMoneyTime;

    /**
     * 放款时间单位
     */
    public String putMoneyTimeUnit;

    /**
     * Compares only productId, prodName, logoUrl, prodDesc, prodTagBriefs, successRate, yield and
     * monthRate, so two briefs that differ only in limits, periods, payout time or dispart flag
     * are equal. The getClass test means a ScanRecordBean never equals a plain ProdBriefInfo
     * holding the same values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProdBriefInfo other = (ProdBriefInfo) obj;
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
        if (!Objects.equals(prodTagBriefs, other.prodTagBriefs)) {
            return false;
        }
        if (!Objects.equals(successRate, other.successRate)) {
            return false;
        }
        if (!Objects.equals(yield, other.yield)) {
            return false;
        }
        return Objects.equals(monthRate, other.monthRate);
    }

    public String getAvgLoanAmount() {
        // Null reads as "0". The setter keeps "" unchanged, so a blank amount comes back as "".
        return this.avgLoanAmount == null ? "0" : avgLoanAmount;
    }

    public String getDayRate() {
        return this.dayRate == null ? "0" : dayRate;
    }

    public String getDispartBannerUrl() {
        return dispartBannerUrl;
    }

    public String getIsDispart() {
        return isDispart;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMaxLoanLimit() {
        return this.maxLoanLimit == null ? "0" : maxLoanLimit;
    }

    public String getMaxLoanPeriod() {
        return maxLoanPeriod;
    }

    public String getMinLoanLimit() {
        return this.minLoanLimit == null ? "0" : minLoanLimit;
    }

    public String getMinLoanPeriod() {
        return minLoanPeriod;
    }

    public String getMonthRate() {
        // setMonthRate("  ") stores null, so this returns "0" for blank input as well as for
        // unset.
        return this.monthRate == null ? "0" : monthRate;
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

    public List<ProdTagBrief> getProdTagBriefs() {
        return prodTagBriefs;
    }

    public String getProductId() {
        return productId;
    }

    public String getPutMoneyTime() {
        // Defaults to "1" when unset, not to "0" like the numeric getters.
        return putMoneyTime == null ? "1" : putMoneyTime;
    }

    public String getPutMoneyTimeUnit() {
        return putMoneyTimeUnit;
    }

    public String getSuccessRate() {
        return successRate == null ? "0" : successRate;
    }

    public String getUmType() {
        return umType;
    }

    public String getUsePeopleSize() {
        return this.usePeopleSize == null ? "0" : usePeopleSize;
    }

    public String getYield() {
        // Defaults to empty text rather than "0". setYield(" ") stores null, so this then returns
        // "".
        return yield == null ? "" : yield;
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, keeping equal briefs at equal hashes.
        return Objects.hash(productId, prodName, logoUrl, prodDesc, prodTagBriefs, successRate, yield, monthRate);
    }

    public boolean isDistribute() {
        if ("1".equals(isDispart)) {
            return true;
        }
        return false;
    }

    /**
     * A missing prodCatg counts as monthly. Only null and "1" give true, so "0" and "2" give
     * false.
     */
    public boolean isMonthRateCategory() {
        if (this.prodCatg == null) {
            return true;
        }
        if ("1".equals(this.prodCatg)) {
            return true;
        }
        return false;
    }

    /**
     * Only "1" gives true. Null is tested first and gives false.
     */
    public boolean isMonthRatePeriodUnit() {
        if (this.periodUnit == null) {
            return false;
        }
        if ("1".equals(this.periodUnit)) {
            return true;
        }
        return false;
    }

    public void setAvgLoanAmount(String avgLoanAmount) {
        this.avgLoanAmount = avgLoanAmount;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public void setDispartBannerUrl(String dispartBannerUrl) {
        this.dispartBannerUrl = dispartBannerUrl;
    }

    public void setIsDispart(String isDispart) {
        this.isDispart = isDispart;
    }

    public void setIsDispartYes() {
        setIsDispart("1");
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMaxLoanLimit(String maxLoanLimit) {
        this.maxLoanLimit = maxLoanLimit;
    }

    public void setMaxLoanPeriod(String maxLoanPeriod) {
        this.maxLoanPeriod = maxLoanPeriod;
    }

    public void setMinLoanLimit(String minLoanLimit) {
        this.minLoanLimit = minLoanLimit;
    }

    public void setMinLoanPeriod(String minLoanPeriod) {
        this.minLoanPeriod = minLoanPeriod;
    }

    public void setMonthRate(String monthRate) {
        // Blank input becomes null, which getMonthRate then reports as "0". setDayRate has no such
        // step, so a blank day rate is read back as blank.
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

    public void setProdTagBriefs(List<ProdTagBrief> prodTagBriefs) {
        this.prodTagBriefs = prodTagBriefs;
    }

    public void setProductId(String productId) {
        this.productId = (null != productId && "".equals(productId.trim())) ? null : productId;
    }

    public void setPutMoneyTime(String putMoneyTime) {
        this.putMoneyTime = putMoneyTime;
    }

    public void setPutMoneyTimeUnit(String putMoneyTimeUnit) {
        this.putMoneyTimeUnit = putMoneyTimeUnit;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = (null != successRate && "".equals(successRate.trim())) ? null : successRate;
    }

    public void setUmType(String umType) {
        this.umType = umType;
    }

    public void setUsePeopleSize(String usePeopleSize) {
        this.usePeopleSize = usePeopleSize;
    }

    public void setYield(String yield) {
        this.yield = (null != yield && "".equals(yield.trim())) ? null : yield;
    }

    @Override
    public String toString() {
        // Prints the same eight fields as equals. Limits, periods, payout and dispart fields are
        // left out.
        return MoreObjects.toStringHelper(this).add("productId", productId).add("prodName", prodName)
                .add("logoUrl", logoUrl).add("prodDesc", prodDesc).add("prodTagBriefs", prodTagBriefs)
                .add("successRate", successRate).add("yield", yield).add("monthRate", monthRate).toString();
    }

}
