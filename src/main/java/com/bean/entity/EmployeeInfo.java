/*
 * Employment profile of a user in eleven String fields, with equals, hashCode and toString all
 * built from those same eleven fields. Setters for userId, userTypeId, wage and yearWork turn
 * blank or whitespace-only input into null. The other seven store input unchanged, so an empty
 * companyName stays "" and still counts in equals. Two instances filled from the same data can
 * therefore compare unequal if one got "" and the other null in a field that is not normalized.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 雇员信息
 *
 */
public class EmployeeInfo implements Serializable {
    private static final long serialVersionUID = 4525819588454379119L;

    private String userId;
    private String userTypeId;
    private String city;
    private String companyType;
    private String companyName;
    private String yearWork;
    private String wage;
    private String wageIncomeType;
    private String housingFund;
    private String socialInsurance;
    private String companyIncomeDate;

    /**
     * {@inheritDoc}
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // An identity match returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so subclasses never compare equal.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final EmployeeInfo other = (EmployeeInfo) obj;
        // True only when all eleven fields match; evaluation stops at the first mismatch, starting
        // with userId.
        return !(!Objects.equals(this.userId, other.userId)
                || !Objects.equals(this.userTypeId, other.userTypeId)
                || !Objects.equals(this.city, other.city)
                || !Objects.equals(this.companyType, other.companyType)
                || !Objects.equals(this.companyName, other.companyName)
                || !Objects.equals(this.yearWork, other.yearWork)
                || !Objects.equals(this.wage, other.wage)
                || !Objects.equals(this.wageIncomeType, other.wageIncomeType)
                || !Objects.equals(this.housingFund, other.housingFund)
                || !Objects.equals(this.socialInsurance, other.socialInsurance)
                || !Objects.equals(this.companyIncomeDate, other.companyIncomeDate));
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
     * @return companyIncomeDate
     */
    public String getCompanyIncomeDate() {
        return this.companyIncomeDate;
    }

    /**
     * 获取
     *
     * @return companyName
     */
    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * 获取
     *
     * @return companyType
     */
    public String getCompanyType() {
        return this.companyType;
    }

    /**
     * 获取
     *
     * @return housingFund
     */
    public String getHousingFund() {
        return this.housingFund;
    }

    /**
     * 获取
     *
     * @return socialInsurance
     */
    public String getSocialInsurance() {
        return this.socialInsurance;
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
     * 获取
     *
     * @return wage
     */
    public String getWage() {
        return this.wage;
    }

    /**
     * 获取
     *
     * @return wageIncomeType
     */
    public String getWageIncomeType() {
        return this.wageIncomeType;
    }

    /**
     * 获取
     *
     * @return yearWork
     */
    public String getYearWork() {
        return this.yearWork;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, which keeps equal objects' hashes equal.
        return Objects.hash(this.userId, this.userTypeId, this.city, this.companyType, this.companyName, this.yearWork,
                this.wage, this.wageIncomeType, this.housingFund, this.socialInsurance, this.companyIncomeDate);
    }

    /**
     * 设置
     *
     * @param city
     */
    public void setCity(String city) {
        // City is stored as given; a blank city is not converted to null.
        this.city = city;
    }

    /**
     * 设置
     *
     * @param companyIncomeDate
     */
    public void setCompanyIncomeDate(String companyIncomeDate) {
        // The date is kept as a String in whatever format the caller sends; nothing parses or
        // validates it.
        this.companyIncomeDate = companyIncomeDate;
    }

    /**
     * 设置
     *
     * @param companyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * 设置
     *
     * @param companyType
     */
    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * 设置
     *
     * @param housingFund
     */
    public void setHousingFund(String housingFund) {
        // Stored as given, like socialInsurance; any coded meaning of the value comes from the
        // caller.
        this.housingFund = housingFund;
    }

    /**
     * 设置
     *
     * @param socialInsurance
     */
    public void setSocialInsurance(String socialInsurance) {
        this.socialInsurance = socialInsurance;
    }

    /**
     * 设置
     *
     * @param userId
     */
    public void setUserId(String userId) {
        // "" or "   " becomes null, while " 42 " is kept with its spaces because the trimmed form
        // is used only for the test.
        this.userId = userId != null && "".equals(userId.trim()) ? null : userId;
    }

    /**
     * 设置
     *
     * @param userTypeId
     */
    public void setUserTypeId(String userTypeId) {
        // Follows the same blank-to-null rule as setUserId.
        this.userTypeId = userTypeId != null && "".equals(userTypeId.trim()) ? null : userTypeId;
    }

    /**
     * 设置wage
     */
    public void setWage(String wage) {
        // Wage is kept as text: "" becomes null, but a non-numeric value such as "abc" is stored
        // as is, since nothing parses it.
        this.wage = wage != null && "".equals(wage.trim()) ? null : wage;
    }

    /**
     * 设置 wageIncomeType
     */
    public void setWageIncomeType(String wageIncomeType) {
        // There is no blank check here, unlike setWage, so "" is stored as "".
        this.wageIncomeType = wageIncomeType;
    }

    /**
     * 设置 yearWork
     */
    public void setYearWork(String yearWork) {
        // A blank yearWork becomes null; any other value, numeric or not, is kept unchanged.
        this.yearWork = yearWork != null && "".equals(yearWork.trim()) ? null : yearWork;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        // Lists the fields in declaration order, for example EmployeeInfo{userId=...,
        // userTypeId=..., city=...}, with unset fields shown as null.
        return MoreObjects.toStringHelper(this).add("userId", this.userId)
                .add("userTypeId", this.userTypeId)
                .add("city", this.city)
                .add("companyType", this.companyType)
                .add("companyName", this.companyName)
                .add("yearWork", this.yearWork)
                .add("wage", this.wage)
                .add("wageIncomeType", this.wageIncomeType)
                .add("housingFund", this.housingFund)
                .add("socialInsurance", this.socialInsurance)
                .add("companyIncomeDate", this.companyIncomeDate)
                .toString();
    }
}
