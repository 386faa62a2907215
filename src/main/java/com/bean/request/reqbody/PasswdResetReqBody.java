/*
 * Carries a password-reset request: phone number, current and new passwords, SMS code, code ID and
 * code time. All six fields take part in equality and hashing. The phone number and code ID
 * setters store blank text as null. The other setters keep what they receive.
 */
package com.bean.request.reqbody;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 重置密码请求.
 * 
 * @ClassName: PasswdResetReqBody
 */
public class PasswdResetReqBody implements Serializable {

    /**
     * 序.
     */
    private static final long serialVersionUID = 7407591184118168091L;

    /***
     * 手机号.
     */
    @NotNull
    private String mobNo;

    /***
     * 用户密码.
     */
    private String userPasswd;

    /***
     * 新密码.
     */
    @NotNull
    private String newPasswd;

    /***
     * 短信验证码.
     */
    @NotNull
    private String verifyCode;

    /***
     * 短信验证码验证号生成.
     */
    @NotNull
    private String smsVcId;

    /***
     * 短信验证码生成时间.
     */
    private String smsVcDate;

    /**
     * Equal only for the exact same class with all six fields matching, both passwords included.
     * The first field that differs ends the check with false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        PasswdResetReqBody pojo = (PasswdResetReqBody) obj;

        if (!Objects.equals(mobNo, pojo.mobNo)
            || !Objects.equals(userPasswd, pojo.userPasswd)
            || !Objects.equals(newPasswd, pojo.newPasswd)
            || !Objects.equals(verifyCode, pojo.verifyCode)
            || !Objects.equals(smsVcId, pojo.smsVcId)
            || !Objects.equal(smsVcDate, pojo.smsVcDate)) {
            return false;
        }

        return true;
    }

    /**
     * 取得 mobNo的值.
     * 
     * @return String
     */
    public String getMobNo() {
        return mobNo;
    }

    public String getNewPasswd() {
        return newPasswd;
    }

    public String getSmsVcDate() {
        return smsVcDate;
    }

    public String getSmsVcId() {
        return smsVcId;
    }

    /**
     * 取得 userPasswd的值.
     * 
     * @return String
     */
    public String getUserPasswd() {
        return userPasswd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Hashes the same six fields that equals lists, so equal objects hash alike; update both
     * methods together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mobNo, userPasswd, newPasswd, verifyCode, smsVcId, smsVcDate);
    }

    /**
     * 设置 mobNo的值.
     * 
     * @param mobNo
     *            String
     */
    public void setMobNo(String mobNo) {
        // Whitespace-only text such as "  " is stored as null, while " 138 " is kept as is, spaces
        // and all.
        this.mobNo = (null != mobNo && "".equals(mobNo.trim())) ? null : mobNo;
    }

    public void setNewPasswd(String newPasswd) {
        // Stored untouched, so "" and null stay distinct in equals.
        this.newPasswd = newPasswd;
    }

    /**
     * Code time is free text; nothing here checks its format.
     */
    public void setSmsVcDate(String smsVcDate) {
        this.smsVcDate = smsVcDate;
    }

    public void setSmsVcId(String smsVcId) {
        // Same blank-to-null rule as setMobNo, so an empty code ID and an unset one compare equal.
        this.smsVcId = (null != smsVcId && "".equals(smsVcId.trim())) ? null : smsVcId;
    }

    /**
     * 设置 userPasswd的值.
     * 
     * @param userPasswd
     *            String
     */
    public void setUserPasswd(String userPasswd) {
        // Like the new password, the current password is stored untouched and may stay null, since
        // it carries no NotNull mark.
        this.userPasswd = userPasswd;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The output includes the code; neither password is printed.
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("mobNo", mobNo);
        helper.add("verifyCode", verifyCode);
        helper.add("smsVcId", smsVcId);
        helper.add("smsVcDate", smsVcDate);
        return helper.toString();
    }
}
