/*
 * Groups a user's basic, identity, credit and other information objects, plus a data-integrity
 * string, into one serializable aggregate. Equality, hashing and the string form all cover these
 * same five fields, so two aggregates match only as far as their parts compare equal. Only the
 * integrity setter normalises input. The four nested objects are stored by reference as given.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * UserInfo.
 * 
 * @ClassName: UserInfo
 */
public class UserInfo implements Serializable {
    /**
     * 序.
     */
    private static final long serialVersionUID = -1045558302390431260L;
    /**
     * 基本信息.
     */
    private BasicInfo basicInfo;
    /**
     * 身份信息.
     */
    private IdentityInfo identityInfo;
    /**
     * 信用信息.
     */
    private CreditInfo creditInfo;
    /**
     * 其他信息.
     */
    private OtherInfo otherInfo;
    /**
     * 信息完整度.
     */
    private String userDataIntegrity;

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Same-reference check first, so an object always equals itself without comparing any
        // fields.
        if (this == obj) {
            return true;
        }

        // Requiring the exact same class means a subclass instance never equals a plain UserInfo.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        UserInfo pojo = (UserInfo) obj;

        // Nested objects are compared through Objects.equals using their own equality. The first
        // mismatch returns false.
        if (!Objects.equals(basicInfo, pojo.basicInfo)
            || !Objects.equals(identityInfo, pojo.identityInfo)
            || !Objects.equals(creditInfo, pojo.creditInfo)
            || !Objects.equals(otherInfo, pojo.otherInfo)
            || !Objects.equals(userDataIntegrity, pojo.userDataIntegrity)) {
            return false;
        }

        return true;
    }

    /**
     * Get the basicInfo.
     * 
     * @return BasicInfo
     */
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Get the creditInfo.
     * 
     * @return CreditInfo
     */
    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    /**
     * Get the identityInfo.
     * 
     * @return IdentityInfo
     */
    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    /**
     * Get the otherInfo.
     * 
     * @return OtherInfo
     */
    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    /**
     * 取得 userDataIntegrity的值.
     * 
     * @return String
     */
    public String getUserDataIntegrity() {
        return userDataIntegrity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Covers the same five fields as equals; keep both lists in step when adding a field.
        return Objects.hash(basicInfo, identityInfo, creditInfo, otherInfo, userDataIntegrity);
    }

    /**
     * Set the basicInfo.
     * 
     * @param basicInfo
     *            BasicInfo
     */
    public void setBasicInfo(BasicInfo basicInfo) {
        // The nested object is kept by reference, so later changes the caller makes to it show up
        // in this aggregate's equals, hashCode and toString.
        this.basicInfo = basicInfo;
    }

    /**
     * Set the creditInfo.
     * 
     * @param creditInfo
     *            CreditInfo
     */
    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    /**
     * Set the identityInfo.
     * 
     * @param identityInfo
     *            IdentityInfo
     */
    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * Set the otherInfo.
     * 
     * @param otherInfo
     *            OtherInfo
     */
    public void setOtherInfo(OtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * 设置 UserDataIntegrity的值.
     * 
     * @param userDataIntegrity
     *            String
     */
    public void setUserDataIntegrity(String userDataIntegrity) {
        // A whitespace-only value such as " " is stored as null, so blank and missing integrity
        // compare equal. Any other text, surrounding spaces included, is kept as given.
        this.userDataIntegrity = (null != userDataIntegrity && "".equals(userDataIntegrity.trim()))
                                                                                                   ? null
                                                                                                   : userDataIntegrity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints each nested object through its own string form, in the same field order as
        // equals.
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("basicInfo", basicInfo);
        helper.add("identityInfo", identityInfo);
        helper.add("creditInfo", creditInfo);
        helper.add("otherInfo", otherInfo);
        helper.add("userDataIntegrity", userDataIntegrity);
        return helper.toString();
    }
}
