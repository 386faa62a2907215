/*
 * Holds a user's basic profile as eight String fields and gives it value semantics: equals and
 * hashCode cover the same eight fields, and toString lists them through Guava's MoreObjects
 * helper. Four setters (userId, mobNo, age, idTypeId) turn blank or whitespace-only input into
 * null, while the other four store exactly what they receive. So an empty string and null end up
 * the same only in those four fields, and can make two otherwise matching objects unequal in the
 * rest.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 基础信息
 *
 */
public class BasicInfo implements Serializable {
    private static final long serialVersionUID = 1578728987331452735L;

    private String userId;
    private String mobNo;
    private String name;
    private String idNo;
    private String age;
    private String gender;
    private String idType;
    private String idTypeId;

    /**
     * {@inheritDoc}
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without any field comparison.
        if (this == obj) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of any subclass is never
        // equal to a plain BasicInfo.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final BasicInfo other = (BasicInfo) obj;
        // By De Morgan this reads as "all eight fields are equal"; the || chain stops at the first
        // field that differs, starting with userId.
        return !(!Objects.equals(this.userId, other.userId)
                || !Objects.equals(this.mobNo, other.mobNo)
                || !Objects.equals(this.name, other.name)
                || !Objects.equals(this.idNo, other.idNo)
                || !Objects.equals(this.age, other.age)
                || !Objects.equals(this.gender, other.gender)
                || !Objects.equals(this.idType, other.idType)
                || !Objects.equals(this.idTypeId, other.idTypeId));
    }

    /**
     * 获取
     *
     * @return age
     */
    public String getAge() {
        return this.age;
    }

    /**
     * 获取
     *
     * @return gender
     */
    public String getGender() {
        return this.gender;
    }

    /**
     * 获取
     *
     * @return idNo
     */
    public String getIdNo() {
        return this.idNo;
    }

    /**
     * 获取
     *
     * @return idType
     */
    public String getIdType() {
        return this.idType;
    }

    /**
     * 获取
     *
     * @return idTypeId
     */
    public String getIdTypeId() {
        return this.idTypeId;
    }

    /**
     * 获取
     *
     * @return mobNo
     */
    public String getMobNo() {
        return this.mobNo;
    }

    /**
     * 获取
     *
     * @return name
     */
    public String getName() {
        return this.name;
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
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Hashes exactly the eight fields that equals compares, so equal objects always produce
        // equal hashes.
        return Objects.hash(this.userId, this.mobNo, this.name, this.idNo, this.age, this.gender, this.idType,
                this.idTypeId);
    }

    /**
     * 设置
     *
     * @param age
     */
    public void setAge(String age) {
        // Blank becomes null: "" or "   " stores null, null stays null, and " 30 " is kept with
        // its spaces because the trimmed form is used only for the test.
        this.age = age != null && "".equals(age.trim()) ? null : age;
    }

    /**
     * 设置
     *
     * @param gender
     */
    public void setGender(String gender) {
        // Stored untouched, so "" and null stay distinct here, unlike in setUserId or setMobNo.
        this.gender = gender;
    }

    /**
     * 设置
     *
     * @param idNo
     */
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * 设置
     *
     * @param idType
     */
    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * 设置
     *
     * @param idTypeId
     */
    public void setIdTypeId(String idTypeId) {
        this.idTypeId = idTypeId != null && "".equals(idTypeId.trim()) ? null : idTypeId;
    }

    /**
     * 设置
     *
     * @param mobNo
     */
    public void setMobNo(String mobNo) {
        this.mobNo = mobNo != null && "".equals(mobNo.trim()) ? null : mobNo;
    }

    /**
     * 设置
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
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
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        // Output looks like BasicInfo{userId=..., mobNo=..., ...} in this field order, with unset
        // fields printed as null.
        return MoreObjects.toStringHelper(this).add("userId", this.userId)
                .add("mobNo", this.mobNo)
                .add("name", this.name)
                .add("idNo", this.idNo)
                .add("age", this.age)
                .add("gender", this.gender)
                .add("idType", this.idType)
                .add("idTypeId", this.idTypeId)
                .toString();
    }
}
