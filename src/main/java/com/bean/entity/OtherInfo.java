/*
 * Serializable holder for extra applicant details: loan purpose, prior-borrowing flag, marital
 * status, education level and one emergency contact. Each is kept as a string with plain
 * accessors, and code values follow the field comments without any validation here.
 */
package com.bean.entity;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two instances with identical fields are equal only
 * when they are the same object.
 */
public class OtherInfo implements Serializable {
    private static final long serialVersionUID = 4498768701293773964L;
    private String loanUse;//借款用途
    private String towYearLoanLog;//两年内是否借贷过款：0-否  1-是
    private String isMarry;//是否婚配：0-未婚   1-已婚
    private String education;//教育程度: 0 小学及以下 1初高中 2大专 3本科 4本科以上 5其他
    private String emergencyContactName;//紧急联系人姓名
    private String emergencyContactAddr;//紧急联系人地址

    public String getEducation() {
        return education;
    }

    public String getEmergencyContactAddr() {
        return emergencyContactAddr;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public String getTowYearLoanLog() {
        return towYearLoanLog;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmergencyContactAddr(String emergencyContactAddr) {
        this.emergencyContactAddr = emergencyContactAddr;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public void setTowYearLoanLog(String towYearLoanLog) {
        this.towYearLoanLog = towYearLoanLog;
    }

    /**
     * Guava's helper prints all six fields as name=value pairs, including the emergency contact's
     * name and address.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("loanUse", loanUse)
                .add("towYearLoanLog", towYearLoanLog)
                .add("isMarry", isMarry)
                .add("education", education)
                .add("emergencyContactName", emergencyContactName)
                .add("emergencyContactAddr", emergencyContactAddr)
                .toString();
    }
}
