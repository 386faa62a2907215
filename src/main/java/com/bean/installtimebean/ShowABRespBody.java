/*
 * Serializable value object pairing a userId with an htmlType. Equality, hashing and toString all
 * use exactly those two fields, so objects that compare equal also hash alike.
 */
package com.bean.installtimebean;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ShowABRespBody implements Serializable {
    private static final long serialVersionUID = 7732498475621406804L;
    private String userId;
    private String htmlType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a ShowABRespBody, even
        // when both fields match.
        if (o == null || getClass() != o.getClass()) return false;
        ShowABRespBody showABRespBody = (ShowABRespBody) o;
        return Objects.equals(userId, showABRespBody.userId) &&
                Objects.equals(htmlType, showABRespBody.htmlType);
    }

    public String getHtmlType() {
        return this.htmlType;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, htmlType);
    }

    public void setHtmlType(String htmlType) {
        this.htmlType = htmlType;
    }

    // blank ids are stored as null
    public void setUserId(String userId) {
        // Whitespace-only input such as "  " also counts as blank and becomes null, while a
        // non-blank id keeps its surrounding spaces, e.g. " u1 " stays " u1 ".
        this.userId = (userId != null && "".equals(userId.trim())) ? null : userId;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("userId", userId)
                .add("htmlType", htmlType)
                .toString();
    }
}
