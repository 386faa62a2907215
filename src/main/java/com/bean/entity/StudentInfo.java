/*
 * Holds one student's profile as six string fields, with value equality, a matching hash and a
 * readable printout over all of them. The two ID setters store blank text as null. The other four
 * setters keep whatever they receive, so only the IDs are normalised before equals, hashCode and
 * toString see them.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 学生信息.
 * 
 * @ClassName: StudentInfo
 */
public class StudentInfo implements Serializable {
    /**
	 * 序列版本号.
	 */
    private static final long serialVersionUID = 909592765528635556L;

    /**
     * 用户ID.
     */
    private String userId;

    /**
     * 用户标识ID.
     */
    private String userTypeId;

    /**
     * 城市：用户所属城市.
     */
    private String city;

    /**
     * 入校年月.
     */
    private String incomeSchoolDate;

    /**
     * 学校.
     */
    private String school;

    /**
     * 学历.
     */
    private String education;

    /**
     * Two instances are equal only when they are of exactly the same class and all six fields
     * compare equal through Objects.equals. The field list here must stay in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing exact classes rather than using instanceof keeps a subclass instance from ever
        // equalling a plain StudentInfo, so the relation stays symmetric.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        StudentInfo pojo = (StudentInfo) obj;

        // The first field that differs short-circuits the chain and returns false.
        if (!Objects.equals(userId, pojo.userId)
            || !Objects.equals(userTypeId, pojo.userTypeId)
            || !Objects.equals(city, pojo.city)
            || !Objects.equals(incomeSchoolDate, pojo.incomeSchoolDate)
            || !Objects.equals(school, pojo.school)
            || !Objects.equals(education, pojo.education)) {
            return false;
        }

        return true;
    }

    /**
     * Get the city.
     * 
     * @return String
     */
    public String getCity() {
        return city;
    }

    /**
     * Get the education.
     * 
     * @return String
     */
    public String getEducation() {
        return education;
    }

    /**
     * Get the incomeSchoolDate.
     * 
     * @return String
     */
    public String getIncomeSchoolDate() {
        return incomeSchoolDate;
    }

    /**
     * Get the school.
     * 
     * @return String
     */
    public String getSchool() {
        return school;
    }

    /**
     * 取得 userId的值.
     * 
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 取得 usertypeid的值.
     * 
     * @return String
     */
    public String getUserTypeId() {
        return userTypeId;
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects give equal hashes. Add any
     * new field to both methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, userTypeId, city, incomeSchoolDate, school, education);
    }

    /**
     * Set the city.
     * 
     * @param city
     *            String
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Set the education.
     * 
     * @param education
     *            String
     */
    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Set the incomeSchoolDate.
     * 
     * @param incomeSchoolDate
     *            String
     */
    public void setIncomeSchoolDate(String incomeSchoolDate) {
        this.incomeSchoolDate = incomeSchoolDate;
    }

    /**
     * Set the school.
     * 
     * @param school
     *            String
     */
    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * 设置 userId的值.
     * 
     * @param userId
     *            String
     */
    public void setUserId(String userId) {
        // Whitespace-only input is stored as null: "  " becomes null, null stays null, and " 42 "
        // is kept untrimmed as " 42 ". Thus setUserId("") and setUserId(null) leave objects that
        // compare equal.
        this.userId = (null != userId && "".equals(userId.trim())) ? null : userId;
    }

    /**
     * 设置 usertypeid的值.
     * 
     * @param userTypeId
     *            String
     */
    public void setUserTypeId(String userTypeId) {
        // Same blank-to-null rule as setUserId. A blank type ID and an unset one are
        // indistinguishable afterwards.
        this.userTypeId = (null != userTypeId && "".equals(userTypeId.trim())) ? null : userTypeId;
    }

    /**
     * Lists all six fields by name, in declaration order, through Guava's ToStringHelper. Null
     * fields appear as null.
     */
    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("userId", userId);
        helper.add("userTypeId", userTypeId);
        helper.add("city", city);
        helper.add("incomeSchoolDate", incomeSchoolDate);
        helper.add("school", school);
        helper.add("education", education);
        return helper.toString();
    }
}
