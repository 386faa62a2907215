/*
 * Wraps one integrity string with value equality, hashing and a Guava toString, all based on that
 * single field.
 */
package com.bean.response.respbody;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class IntegrityRespBody implements Serializable {
    private static final long serialVersionUID = -1671214809321943580L;
    private String userDataIntegrity;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, subclasses never compare equal to this type.
        if ((o == null) || (getClass() != o.getClass())) return false;

        IntegrityRespBody that = (IntegrityRespBody) o;

        return Objects.equals(this.userDataIntegrity, that.userDataIntegrity);
    }

    public String getUserDataIntegrity() {
        return userDataIntegrity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.userDataIntegrity);
    }

    public void setUserDataIntegrity(String userDataIntegrity) {
        // Blank input is normalized to null: "" or "  " becomes null, while " a " is kept
        // untrimmed. As a result equals treats empty and absent values alike.
        this.userDataIntegrity = userDataIntegrity != null && "".equals(userDataIntegrity.trim()) ? null : userDataIntegrity;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("userDataIntegrity", this.userDataIntegrity)
                .toString();
    }
}
