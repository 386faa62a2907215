/*
 * Business-owner profile of nine String fields, with equals, hashCode and toString all built from
 * those same nine fields. Setters for userId, userTypeId, companyShare, publicTransMoney and
 * pirvateTransMoney map blank or whitespace-only input to null. position, operatingDate,
 * businessLicense and city keep whatever they receive, including "". Amounts and shares stay text
 * and are never parsed here.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class EntrepreneurInfo implements Serializable {

    private static final long serialVersionUID = 5197577591740546197L;

    private String userId;
    private String userTypeId;
    private String position;//职位
    /**
     * The share is text: "" becomes null in its setter, but "50%" and "0.5" are both kept exactly
     * as written.
     */
    private String companyShare;//企业股权占比
    private String operatingDate;
    private String businessLicense;//营业执照认证
    private String publicTransMoney;//对公流水
    /**
     * The name is spelled pirvate, and getPirvateTransMoney, setPirvateTransMoney and the toString
     * label all follow that spelling.
     */
    private String pirvateTransMoney;//对私流水
    private String city;

    /**
     * {@inheritDoc}
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut before comparing fields.
        if (this == obj) {
            return true;
        }
        // The exact runtime class must match, so subclasses are never equal.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final EntrepreneurInfo other = (EntrepreneurInfo) obj;
        // True only if all nine fields match, checked in declaration order until the first
        // mismatch.
        return !(!Objects.equals(this.userId, other.userId)
                || !Objects.equals(this.userTypeId, other.userTypeId)
                || !Objects.equals(this.position, other.position)
                || !Objects.equals(this.companyShare, other.companyShare)
                || !Objects.equals(this.operatingDate, other.operatingDate)
                || !Objects.equals(this.businessLicense, other.businessLicense)
                || !Objects.equals(this.publicTransMoney, other.publicTransMoney)
                || !Objects.equals(this.pirvateTransMoney, other.pirvateTransMoney)
                || !Objects.equals(this.city, other.city));
    }

    /**
     * 获取
     *
     * @return businessLicense
     */
    public String getBusinessLicense() {
        return this.businessLicense;
    }

    /**
     * 获取
     *
     * @return city
     */
    public String getCity() {
        return this.city;
    }

    /**
     * 获取
     *
     * @return companyShare
     */
    public String getCompanyShare() {
        return this.companyShare;
    }

    /**
     * 获取
     *
     * @return operatingDate
     */
    public String getOperatingDate() {
        return this.operatingDate;
    }

    /**
     * 获取
     *
     * @return pirvateTransMoney
     */
    public String getPirvateTransMoney() {
        return this.pirvateTransMoney;
    }

    /**
     * 获取
     *
     * @return position
     */
    public String getPosition() {
        return this.position;
    }

    /**
     * 获取
     *
     * @return publicTransMoney
     */
    public String getPublicTransMoney() {
        return this.publicTransMoney;
    }

    /**
     * 获取
     *
     * @return userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 获取
     *
     * @return userTypeId
     */
    public String getUserTypeId() {
        return this.userTypeId;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal objects hash alike.
        return Objects.hash(this.userId, this.userTypeId, this.position, this.companyShare, this.operatingDate,
                this.businessLicense, this.publicTransMoney, this.pirvateTransMoney, this.city);
    }

    /**
     * 设置
     *
     * @param businessLicense
     */
    public void setBusinessLicense(String businessLicense) {
        // Stored as given; no blank-to-null rule applies here.
        this.businessLicense = businessLicense;
    }

    /**
     * 设置
     *
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 设置
     *
     * @param companyShare
     */
    public void setCompanyShare(String companyShare) {
        // "" or "  " becomes null, while " 30 " is stored untrimmed because trim is used only for
        // the test.
        this.companyShare = companyShare != null && "".equals(companyShare.trim()) ? null : companyShare;
    }

    /**
     * 设置
     *
     * @param operatingDate
     */
    public void setOperatingDate(String operatingDate) {
        // The date is kept as text in the caller's format, with no parsing and no blank handling.
        this.operatingDate = operatingDate;
    }

    /**
     * 设置
     *
     * @param pirvateTransMoney
     */
    public void setPirvateTransMoney(String pirvateTransMoney) {
        // Same blank-to-null rule as publicTransMoney, so both amounts store null rather than ""
        // when left empty.
        this.pirvateTransMoney = pirvateTransMoney != null && "".equals(pirvateTransMoney.trim()) ? null : pirvateTransMoney;
    }

    /**
     * 设置
     *
     * @param position
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * 设置
     *
     * @param publicTransMoney
     */
    public void setPublicTransMoney(String publicTransMoney) {
        // Blank input becomes null; a value like "1,000" is kept exactly as written.
        this.publicTransMoney = publicTransMoney != null && "".equals(publicTransMoney.trim()) ? null : publicTransMoney;
    }

    /**
     * 设置
     *
     * @param userId
     */
    public void setUserId(String userId) {
        // Blank ids become null, the same rule as setUserId in the other profile classes.
        this.userId = userId != null && "".equals(userId.trim()) ? null : userId;
    }

    /**
     * 设置
     *
     * @param userTypeId
     */
    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId != null && "".equals(userTypeId.trim()) ? null : userTypeId;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        // Prints the fields in declaration order with labels as spelled, for example
        // EntrepreneurInfo{userId=1, ..., pirvateTransMoney=null, city=null}.
        return MoreObjects.toStringHelper(this).add("userId", this.userId)
                .add("userTypeId", this.userTypeId)
                .add("position", this.position)
                .add("companyShare", this.companyShare)
                .add("operatingDate", this.operatingDate)
                .add("businessLicense", this.businessLicense)
                .add("publicTransMoney", this.publicTransMoney)
                .add("pirvateTransMoney", this.pirvateTransMoney)
                .add("city", this.city)
                .toString();
    }
}
