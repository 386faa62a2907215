/*
 * Serializable row for one inbox mail entry. It holds ids for the owner, sender, source mail and
 * content, a title, send and receive dates and times as separate strings, a read status, and an
 * optional thumbnail URL with its link target. Equality and hashing use eleven fields and leave
 * out both thumbnail fields, while toString prints all thirteen. hasNotPicture tells callers
 * whether a thumbnail URL is present.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class InboxMailList implements Serializable {
    private static final long serialVersionUID = -8879310401494683477L;

    private Long id;
    private Long userId;
    private Long senderId;
    private String title;
    /**
     * Dates and times are kept as raw strings with no parsing, so any ordering or comparison by
     * time must parse them first.
     */
    private String sendDate;
    private String sendTime;
    private String recvDate;
    private String recvTime;
    private String readStat;
    private Long srcMailId;
    private Long mailContentId;
    private String minPicUrl;
    private String minPicHref;

    /**
     * Compares the eleven fields from id through mailContentId and skips minPicUrl and minPicHref.
     * Two entries that differ only in their thumbnail are therefore equal, and filling in a
     * thumbnail after an entry is placed in a hash-based collection changes neither its equality
     * nor its hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InboxMailList that = (InboxMailList) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(senderId, that.senderId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(sendDate, that.sendDate) &&
                Objects.equals(sendTime, that.sendTime) &&
                Objects.equals(recvDate, that.recvDate) &&
                Objects.equals(recvTime, that.recvTime) &&
                Objects.equals(readStat, that.readStat) &&
                Objects.equals(srcMailId, that.srcMailId) &&
                Objects.equals(mailContentId, that.mailContentId);
    }

    public Long getId() {
        return id;
    }

    public Long getMailContentId() {
        return mailContentId;
    }

    public String getMinPicHref() {
        return minPicHref;
    }

    public String getMinPicUrl() {
        return minPicUrl;
    }

    public String getReadStat() {
        return readStat;
    }

    public String getRecvDate() {
        return recvDate;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Long getSenderId() {
        return senderId;
    }

    public Long getSrcMailId() {
        return srcMailId;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns true when minPicUrl is null or has length zero. A whitespace-only URL such as " "
     * has length 1, so it counts as a picture. The null test runs first, so length() is never
     * called on null.
     */
    public boolean hasNotPicture() {
        return getMinPicUrl() == null || getMinPicUrl().length() == 0;
    }

    /**
     * Hashes exactly the eleven fields that equals compares, so the equals/hashCode contract
     * holds. A field added to one of these methods must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, userId, senderId, title, sendDate, sendTime, recvDate, recvTime, readStat, srcMailId, mailContentId);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMailContentId(Long mailContentId) {
        this.mailContentId = mailContentId;
    }

    public void setMinPicHref(String minPicHref) {
        this.minPicHref = minPicHref;
    }

    public void setMinPicUrl(String minPicUrl) {
        this.minPicUrl = minPicUrl;
    }

    public void setReadStat(String readStat) {
        this.readStat = readStat;
    }

    public void setRecvDate(String recvDate) {
        this.recvDate = recvDate;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSrcMailId(Long srcMailId) {
        this.srcMailId = srcMailId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Unlike equals, this includes both thumbnail fields, so two equal entries can print
     * differently.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("userId", userId)
                .add("senderId", senderId)
                .add("title", title)
                .add("sendDate", sendDate)
                .add("sendTime", sendTime)
                .add("recvDate", recvDate)
                .add("recvTime", recvTime)
                .add("readStat", readStat)
                .add("srcMailId", srcMailId)
                .add("mailContentId", mailContentId)
                .add("minPicUrl", minPicUrl)
                .add("minPicHref", minPicHref)
                .toString();
    }

}
