/*
 * Credit-related profile of seven String fields with value semantics: equals and hashCode use all
 * seven, and toString lists them through Guava's MoreObjects helper. creditCard starts as "0"
 * rather than null, so a new instance already carries that value in comparisons and output. No
 * setter here normalizes input; each stores what it receives, including null or blank strings.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 征信信息
 *
 */
public class CreditInfo implements Serializable {
    private static final long serialVersionUID = -8705458525097595319L;

    /**
     * The "0" default holds only until setCreditCard is called; passing null there stores null
     * rather than restoring "0".
     */
    private String creditCard = "0";
    private String house;
    private String houseLoan;
    private String car;
    private String loanLog;
    private String socialNetworkId;
    /**
     * The lower-case first letters of this name give the accessors the spellings geteCommerceId
     * and seteCommerceId.
     */
    private String eCommerceId;

    /**
     * {@inheritDoc}
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass, so subclass instances never equal a CreditInfo.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final CreditInfo other = (CreditInfo) obj;
        // Reads as "all seven fields are equal"; two fresh instances are equal, since both hold
        // creditCard "0" and leave the rest null.
        return !(!Objects.equals(this.creditCard, other.creditCard)
                || !Objects.equals(this.house, other.house)
                || !Objects.equals(this.houseLoan, other.houseLoan)
                || !Objects.equals(this.car, other.car)
                || !Objects.equals(this.loanLog, other.loanLog)
                || !Objects.equals(this.socialNetworkId, other.socialNetworkId)
                || !Objects.equals(this.eCommerceId, other.eCommerceId));
    }

    /**
     * 获取
     *
     * @return car
     */
    public String getCar() {
        return this.car;
    }

    /**
     * 获取
     *
     * @return creditCard
     */
    public String getCreditCard() {
        return this.creditCard;
    }

    /**
     * 获取
     *
     * @return house
     */
    public String getHouse() {
        return this.house;
    }

    /**
     * 获取
     *
     * @return houseLoan
     */
    public String getHouseLoan() {
        return this.houseLoan;
    }

    /**
     * 获取
     *
     * @return loanLog
     */
    public String getLoanLog() {
        return this.loanLog;
    }

    /**
     * 获取
     *
     * @return socialNetworkId
     */
    public String getSocialNetworkId() {
        return this.socialNetworkId;
    }

    /**
     * 获取
     *
     * @return eCommerceId
     */
    public String geteCommerceId() {
        return this.eCommerceId;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances share a hash.
        return Objects.hash(this.creditCard, this.house, this.houseLoan, this.car, this.loanLog, this.socialNetworkId,
                this.eCommerceId);
    }

    /**
     * 设置
     *
     * @param car
     */
    public void setCar(String car) {
        this.car = car;
    }

    /**
     * 设置
     *
     * @param creditCard
     */
    public void setCreditCard(String creditCard) {
        // There is no blank-to-null handling, unlike the userId setters in the other profile
        // classes.
        this.creditCard = creditCard;
    }

    /**
     * 设置
     *
     * @param house
     */
    public void setHouse(String house) {
        this.house = house;
    }

    /**
     * 设置
     *
     * @param houseLoan
     */
    public void setHouseLoan(String houseLoan) {
        this.houseLoan = houseLoan;
    }

    /**
     * 设置
     *
     * @param loanLog
     */
    public void setLoanLog(String loanLog) {
        this.loanLog = loanLog;
    }

    /**
     * 设置
     *
     * @param socialNetworkId
     */
    public void setSocialNetworkId(String socialNetworkId) {
        this.socialNetworkId = socialNetworkId;
    }

    /**
     * 设置
     *
     * @param eCommerceId
     */
    public void seteCommerceId(String eCommerceId) {
        this.eCommerceId = eCommerceId;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        // A fresh instance prints as CreditInfo{creditCard=0, house=null, houseLoan=null, ...}, in
        // field order.
        return MoreObjects.toStringHelper(this).add("creditCard", this.creditCard)
                .add("house", this.house)
                .add("houseLoan", this.houseLoan)
                .add("car", this.car)
                .add("loanLog", this.loanLog)
                .add("socialNetworkId", this.socialNetworkId)
                .add("eCommerceId", this.eCommerceId)
                .toString();
    }
}
