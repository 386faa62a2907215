/*
 * Carries an SMS-code login request: phone number, channel, code, code ID and code time. All five
 * fields are used in equality, hashing and the printed form. The phone number and code ID setters
 * store blank text as null; channel, code and time are kept as passed.
 */
package com.bean.request.reqbody;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 验证码登录请求实体类.
 * 
 * @ClassName: VerifyCodeLoginReqBody
 */
public class VerifyCodeLoginReqBody implements Serializable {
    /**
     * 序.
     */
    private static final long serialVersionUID = 7407591184118168091L;

    /***
     * 手机号.
     */
    private String mobNo;

    /**
     * 渠道.
     */
    private String channel;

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
     * Equal only when the exact class matches and all five fields agree. The chain stops at the
     * first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        VerifyCodeLoginReqBody pojo = (VerifyCodeLoginReqBody) obj;

        if (!Objects.equals(mobNo, pojo.mobNo)
            || !Objects.equals(channel, pojo.channel)
            || !Objects.equals(verifyCode, pojo.verifyCode)
            || !Objects.equals(smsVcId, pojo.smsVcId)
            || !Objects.equal(smsVcDate, pojo.smsVcDate)) {
            return false;
        }

        return true;
    }

    /**
     * 取得 channel的值.
     * 
     * @return String
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 取得 mobNo的值.
     * 
     * @return String
     */
    public String getMobNo() {
        return mobNo;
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

    /**
     * Covers the same five fields as equals, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mobNo, channel, verifyCode, smsVcId, smsVcDate);
    }

    /**
     * 设置 channel的值.
     * 
     * @param channel
     *            String
     */
    public void setChannel(String channel) {
        // Stored as given; a blank channel stays blank and differs from null in equals.
        this.channel = channel;
    }

    /**
     * 设置 mobNo的值.
     * 
     * @param mobNo
     *            String
     */
    public void setMobNo(String mobNo) {
        // "  " is stored as null, so a blank number and a missing one compare equal.
        this.mobNo = (null != mobNo && "".equals(mobNo.trim())) ? null : mobNo;
    }

    public void setSmsVcDate(String smsVcDate) {
        this.smsVcDate = smsVcDate;
    }

    public void setSmsVcId(String smsVcId) {
        // Same blank-to-null rule as setMobNo.
        this.smsVcId = (null != smsVcId && "".equals(smsVcId.trim())) ? null : smsVcId;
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
        // Prints all five fields, the verification code included, in declaration order.
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("mobNo", mobNo);
        helper.add("channel", channel);
        helper.add("verifyCode", verifyCode);
        helper.add("smsVcId", smsVcId);
        helper.add("smsVcDate", smsVcDate);
        return helper.toString();
    }
}
