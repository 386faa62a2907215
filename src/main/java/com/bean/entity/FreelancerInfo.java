/*
 * Freelancer profile of four String fields, with equals, hashCode and toString over all four.
 * Three setters (userId, userTypeId, wage) map blank or whitespace-only input to null. setCity
 * stores its input unchanged, so a blank city remains "".
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 自由职业者信息
 *
 */
public class FreelancerInfo implements Serializable {
    private static final long serialVersionUID = 4572750723046190878L;

    private String userId;
    private String userTypeId;
    private String city;
    private String wage;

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
        // The getClass check means subclasses are never equal to this type.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final FreelancerInfo other = (FreelancerInfo) obj;
        // Equal only when userId, userTypeId, city and wage all match, tested in that order.
        return !(!Objects.equals(this.userId, other.userId)
                || !Objects.equals(this.userTypeId, other.userTypeId)
                || !Objects.equals(this.city, other.city)
                || !Objects.equals(this.wage, other.wage));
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
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Hashes the four fields equals compares, so equal objects hash the same.
        return Objects.hash(this.userId, this.userTypeId, this.city, this.wage);
    }

    /**
     * 设置
     *
     * @param city
     */
    public void setCity(String city) {
        // There is no normalization, so a "" city and a null city differ in equals.
        this.city = city;
    }

    /**
     * 设置
     *
     * @param userId
     */
    public void setUserId(String userId) {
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
     * 设置
     *
     * @param wage
     */
    public void setWage(String wage) {
        // Wage stays text: "" or "  " becomes null, "5000" is kept as "5000", and nothing checks
        // that it is numeric.
        this.wage = wage != null && "".equals(wage.trim()) ? null : wage;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        // Yields FreelancerInfo{userId=..., userTypeId=..., city=..., wage=...}, with unset fields
        // printed as null.
        return MoreObjects.toStringHelper(this).add("userId", this.userId)
                .add("userTypeId", this.userTypeId)
                .add("city", this.city)
                .add("wage", this.wage)
                .toString();
    }
}
