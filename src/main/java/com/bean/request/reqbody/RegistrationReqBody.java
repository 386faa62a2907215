package com.bean.request.reqbody;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * Registration request; fields marked NotNull are the ones a caller must supply.
 */
public class RegistrationReqBody implements Serializable {
    private static final long serialVersionUID = -3579691421118992613L;

    private String channel;

    private String invitationCode;

    private String marketingChannel;

    @NotNull
    private String mobNo;

    @NotNull
    private String name;

    private String smsVcDate;

    @NotNull
    private String smsVcId;

    @NotNull
    private String userPasswd;

    @NotNull
    private String verifyCode;

    /**
     * The open id is stored but left out of equals, hashCode and toString.
     */
    private String wechatOpenid;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RegistrationReqBody that = (RegistrationReqBody) object;
        // Equality covers the same nine fields that hashCode hashes, so equal bodies produce equal
        // hashes; a field added to one must be added to the other.
        return Objects.equals(this.mobNo, that.mobNo) && Objects.equals(this.name, that.name) && Objects.equals(this.userPasswd, that.userPasswd) && Objects.equals(this.verifyCode, that.verifyCode) && Objects.equals(this.smsVcId, that.smsVcId) && Objects.equals(this.invitationCode, that.invitationCode)
                && Objects.equals(this.channel, that.channel) && Objects.equals(this.marketingChannel, that.marketingChannel) && Objects.equal(this.smsVcDate, that.smsVcDate);
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return the invitationCode
     */
    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * @return the marketingChannel
     */
    public String getMarketingChannel() {
        return marketingChannel;
    }

    /**
     * @return the mobNo
     */
    public String getMobNo() {
        return mobNo;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the smsVcDate
     */
    public String getSmsVcDate() {
        return smsVcDate;
    }

    /**
     * @return the smsVcId
     */
    public String getSmsVcId() {
        return smsVcId;
    }

    /**
     * @return the userPasswd
     */
    public String getUserPasswd() {
        return userPasswd;
    }

    /**
     * @return the verifyCode
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    public String getWechatOpenid() {
        return wechatOpenid;
    }

    @Override
    public int hashCode() {
        // Uses the same field set as equals; keep the two lists in step.
        return Objects.hash(mobNo, name, userPasswd, verifyCode, smsVcId, invitationCode, channel, marketingChannel, smsVcDate);
    }

    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * @param invitationCode
     *            the invitationCode to set
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * @param marketingChannel
     *            the marketingChannel to set
     */
    public void setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
    }

    /**
     * @param mobNo
     *            the mobNo to set
     */
    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param smsVcDate
     *            the smsVcDate to set
     */
    public void setSmsVcDate(String smsVcDate) {
        this.smsVcDate = smsVcDate;
    }

    /**
     * @param smsVcId
     *            the smsVcId to set
     */
    public void setSmsVcId(String smsVcId) {
        this.smsVcId = smsVcId;
    }

    /**
     * @param userPasswd
     *            the userPasswd to set
     */
    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }

    /**
     * @param verifyCode
     *            the verifyCode to set
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setWechatOpenid(String wechatOpenid) {
        this.wechatOpenid = wechatOpenid;
    }

    @Override
    public String toString() {
        // Lists the fields of equals but the password; the open id is not printed either.
        return MoreObjects.toStringHelper(this).add("mobNo", mobNo).add("name", name).add("verifyCode", verifyCode).add("smsVcId", smsVcId).add("invitationCode", invitationCode).add("channel", channel)
                .add("marketingChannel", marketingChannel).add("smsVcDate", smsVcDate).toString();
    }
}
