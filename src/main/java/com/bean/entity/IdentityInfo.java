/*
 * Serializable holder that groups four optional identity profiles (student, employee, freelancer
 * and entrepreneur), each stored as its own nested object with plain getters and setters.
 * Equality, hashing and the debug string all cover the same four fields, so two holders are equal
 * only when every profile matches.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class IdentityInfo implements Serializable {
    private static final long serialVersionUID = 1206631466789574664L;
    private StudentInfo studentInfo;
    private EmployeeInfo employeeInfo;
    private FreelancerInfo freelancerInfo;
    private EntrepreneurInfo entrepreneurInfo;

    /**
     * The classes must match exactly, so an instance of a subclass never equals an IdentityInfo.
     * Each profile is compared with the project Objects helper, and hashCode below hashes the same
     * four fields in the same order, so equal holders hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdentityInfo that = (IdentityInfo) o;
        return Objects.equals(studentInfo, that.studentInfo) &&
                Objects.equals(employeeInfo, that.employeeInfo) &&
                Objects.equals(freelancerInfo, that.freelancerInfo) &&
                Objects.equals(entrepreneurInfo, that.entrepreneurInfo);
    }

    public EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public EntrepreneurInfo getEntrepreneurInfo() {
        return entrepreneurInfo;
    }

    public FreelancerInfo getFreelancerInfo() {
        return freelancerInfo;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(studentInfo, employeeInfo, freelancerInfo, entrepreneurInfo);
    }

    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

    public void setEntrepreneurInfo(EntrepreneurInfo entrepreneurInfo) {
        this.entrepreneurInfo = entrepreneurInfo;
    }

    public void setFreelancerInfo(FreelancerInfo freelancerInfo) {
        this.freelancerInfo = freelancerInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    /**
     * Guava's helper prints the simple class name followed by each profile as a name=value pair,
     * using each nested type's own toString for the value.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("studentInfo", studentInfo)
                .add("employeeInfo", employeeInfo)
                .add("freelancerInfo", freelancerInfo)
                .add("entrepreneurInfo", entrepreneurInfo)
                .toString();
    }


}
