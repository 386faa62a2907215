/*
 * Extends SmsVerifyCode with a mobile number and adds it to the inherited equality and hash.
 */
package com.bean.response.respbody;

import com.bean.baseobject.Objects;
import com.bean.entity.SmsVerifyCode;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class SmsVcRespBody extends SmsVerifyCode implements Serializable {
    private static final long serialVersionUID = -6469703025223451540L;

    private String mobNo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        // The superclass check runs first, so both the inherited fields and mobNo must match.
        if (!super.equals(o)) return false;

        SmsVcRespBody that = (SmsVcRespBody) o;

        return Objects.equals(mobNo, that.mobNo);
    }

    public String getMobNo() {
        return mobNo;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with mobNo, mirroring the two-stage check in equals.
        return Objects.hash(super.hashCode(), mobNo);
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    @Override
    public String toString() {
        // Only mobNo is printed; the inherited SmsVerifyCode fields do not appear.
        return MoreObjects.toStringHelper(this)
                .add("mobNo", mobNo)
                .toString();
    }
}
