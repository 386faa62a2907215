/*
 * Holds one SMS verification record: its id, the code and its date, all as unparsed strings. No
 * setter normalizes input, so empty text and null stay distinct. equals and hashCode use all three
 * fields, so two records match only when id, code and date are all equal. toString prints all
 * three through Guava's toStringHelper.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

// 短信验证码
public class SmsVerifyCode implements Serializable {

    private static final long serialVersionUID = 2240100242398227882L;

    /**
     * Kept as text; nothing in this class parses or checks the date.
     */
    private String smsVcDate;

    private String verifyCode;

    private String smsVcId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SmsVerifyCode other = (SmsVerifyCode) obj;
        if (!Objects.equals(smsVcDate, other.smsVcDate)) {
            return false;
        }
        if (!Objects.equals(verifyCode, other.verifyCode)) {
            return false;
        }
        if (!Objects.equals(smsVcId, other.smsVcId)) {
            return false;
        }
        return true;
    }

    public String getSmsVcDate() {
        return smsVcDate;
    }

    public String getSmsVcId() {
        return smsVcId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(smsVcDate, verifyCode, smsVcId);
    }

    public void setSmsVcDate(String smsVcDate) {
        this.smsVcDate = smsVcDate;
    }

    public void setSmsVcId(String smsVcId) {
        this.smsVcId = smsVcId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("smsVcDate", smsVcDate).add("verifyCode", verifyCode)
                .add("smsVcId", smsVcId).toString();
    }

}
