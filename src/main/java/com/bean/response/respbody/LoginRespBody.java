/*
 * Holds the user id and auth token returned on login; equality, hashing and toString all use both
 * fields.
 */
package com.bean.response.respbody;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class LoginRespBody implements Serializable {
    private static final long serialVersionUID = 7732498475621406804L;
    
    private String userId;
    private String authToken;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        LoginRespBody that = (LoginRespBody) o;

        return Objects.equals(this.userId, that.userId) && Objects.equals(this.authToken, that.authToken);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two methods consistent.
        return Objects.hash(this.userId, this.authToken);
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(String userId) {
        // Blank ids become null, so "  " is stored as null, but the token setter keeps whatever it
        // is given, even an empty string.
        this.userId = userId != null && "".equals(userId.trim()) ? null : userId;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("userId", this.userId)
                .add("authToken", this.authToken)
                .toString();
    }
}
