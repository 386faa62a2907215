/*
 * Holds two usage figures for a product, user count and success rate, as strings. Both setters
 * turn blank or whitespace-only input into null. equals, hashCode and toString all use both
 * fields, so a blank value and an unset one compare equal.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ProdOpsInfo implements Serializable {

    private static final long serialVersionUID = 6555278700162912442L;

    private String usePeopleSize;

    private String successRate;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProdOpsInfo other = (ProdOpsInfo) obj;
        if (!Objects.equals(usePeopleSize, other.usePeopleSize)) {
            return false;
        }
        if (!Objects.equals(successRate, other.successRate)) {
            return false;
        }
        return true;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public String getUsePeopleSize() {
        return usePeopleSize;
    }

    @Override
    public int hashCode() {
        return Objects.hash(usePeopleSize, successRate);
    }

    public void setSuccessRate(String successRate) {
        // Null passes through because the null test runs before trim(). Non-blank text is stored
        // untrimmed, so " 90 " keeps its spaces.
        this.successRate = (null != successRate && "".equals(successRate.trim())) ? null : successRate;
    }

    public void setUsePeopleSize(String usePeopleSize) {
        this.usePeopleSize = (null != usePeopleSize && "".equals(usePeopleSize.trim())) ? null : usePeopleSize;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("usePeopleSize", usePeopleSize)
                .add("successRate", successRate).toString();
    }

}
