/*
 * User feedback entry of four String fields, with equals, hashCode and toString over all four. The
 * setters treat missing input differently: setUserId turns blank into null, and setUserName turns
 * null into "", so a name set through the setter is never null. feed and feedType are stored as
 * given.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 反馈
 *
 */
public class Feedback implements Serializable {
    private static final long serialVersionUID = 3749947006377726182L;

    private String userId;
    private String userName;
    private String feed;
    private String feedType;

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
        // Exact class check, so subclasses are never equal.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final Feedback other = (Feedback) obj;
        // All four fields must match, so an unset userName (null) and one set through
        // setUserName(null) ("") compare unequal.
        return !(!Objects.equals(this.userId, other.userId)
                || !Objects.equals(this.userName, other.userName)
                || !Objects.equals(this.feed, other.feed)
                || !Objects.equals(this.feedType, other.feedType));
    }

    /**
     * 获取
     *
     * @return feed
     */
    public String getFeed() {
        return this.feed;
    }

    /**
     * 获取
     *
     * @return feedType
     */
    public String getFeedType() {
        return this.feedType;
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
     * @return userName
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(this.userId, this.userName, this.feed, this.feedType);
    }

    /**
     * 设置
     *
     * @param feed
     */
    public void setFeed(String feed) {
        this.feed = feed;
    }

    /**
     * 设置
     *
     * @param feedType
     */
    public void setFeedType(String feedType) {
        this.feedType = feedType;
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
     * @param userName
     */
    public void setUserName(String userName) {
        // Null becomes "", but a blank name such as "  " is kept, the reverse of the userId rule.
        // Before any setter call the field is still null.
        this.userName = userName == null ? "" : userName;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("userId", this.userId)
                .add("userName", this.userName)
                .add("feed", this.feed)
                .add("feedType", this.feedType)
                .toString();
    }
}
