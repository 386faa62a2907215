/*
 * Carries the user ID and auth token for a logout call. Objects are compared, hashed and printed
 * over both fields. Only the user ID is normalised, with blank text stored as null.
 */
package com.bean.request.reqbody;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 退出登录请求.
 * 
 * @ClassName: LogoutReqBody
 */
public class LogoutReqBody implements Serializable {

    /**
	 * 序列化ID.
	 */
    private static final long serialVersionUID = -522841561498234040L;

    /**
     * 用户唯一标识.
     */
    @NotNull
    private String userId;
    /**
     * 认证的令牌.
     */
    @NotNull
    private String authToken;

    /**
     * Equal only for the exact same class when both userId and authToken match through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        LogoutReqBody pojo = (LogoutReqBody) obj;

        if (!Objects.equals(userId, pojo.userId) || !Objects.equals(authToken, pojo.authToken)) {
            return false;
        }

        return true;
    }

    /**
     * 取得 authToken的值.
     * 
     * @return String
     */
    public String getAuthToken() {
        return authToken;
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
     * Uses the same two fields as equals, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, authToken);
    }

    /**
     * 设置 authToken的值.
     * 
     * @param authToken
     *            String
     */
    public void setAuthToken(String authToken) {
        // Kept exactly as passed, so a blank token stays blank rather than becoming null, unlike
        // userId.
        this.authToken = authToken;
    }

    /**
     * 设置 userId的值.
     * 
     * @param userId
     *            String
     */
    public void setUserId(String userId) {
        // " " becomes null; null and non-blank values pass through unchanged.
        this.userId = (null != userId && "".equals(userId.trim())) ? null : userId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("userId", userId);
        helper.add("authToken", authToken);
        return helper.toString();
    }
}
