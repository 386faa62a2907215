/*
 * Carries login input: phone number, password, SMS code and code ID, with value equality and
 * hashing over all four fields. The phone number and code ID setters turn blank text into null,
 * while the password and code are stored as given.
 */
package com.bean.request.reqbody;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 登录请求实体类.
 * 
 * @ClassName: LoginReqBody
 */
public class LoginReqBody implements Serializable {
    /***
     * 手机号.
     */
    @NotNull
    private String mobNo;
    /***
     * 用户密码.
     */
    @NotNull
    private String userPasswd;

    /***
     * 短信验证码
     */
    private String verifyCode;

    /***
     * 短信验证码验证号生成
     */
    private String smsVcId;

    /**
     * Equal only for the exact same class with all four fields equal through Objects.equals, the
     * password included. Keep this list matched with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        LoginReqBody pojo = (LoginReqBody) obj;

        if (!Objects.equals(mobNo, pojo.mobNo)
            || !Objects.equals(userPasswd, pojo.userPasswd)
            || !Objects.equals(verifyCode, pojo.verifyCode)
            || !Objects.equals(smsVcId, pojo.smsVcId)) {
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
     * Hashes the same four fields that equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mobNo, userPasswd, verifyCode, smsVcId);
    }

    /**
     * 设置 mobNo的值.
     * 
     * @param mobNo
     *            String
     */
    public void setMobNo(String mobNo) {
        // "  " becomes null and null stays null, so an unset and a blank number compare equal.
        // Non-blank text is kept untrimmed.
        this.mobNo = (null != mobNo && "".equals(mobNo.trim())) ? null : mobNo;
    }

    /**
     * Same blank-to-null rule as setMobNo.
     */
    public void setSmsVcId(String smsVcId) {
        this.smsVcId = (null != smsVcId && "".equals(smsVcId.trim())) ? null : smsVcId;
    }

    /**
     * 设置 userPasswd的值.
     * 
     * @param userPasswd
     *            String
     */
    public void setUserPasswd(String userPasswd) {
        // Stored as given, so an empty password remains "" and is not equal to an unset one.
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
        // The output includes the verification code in plain text; the password is not printed.
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("mobNo", mobNo);
        helper.add("verifyCode", verifyCode);
        helper.add("smsVcId", smsVcId);
        return helper.toString();
    }
}
