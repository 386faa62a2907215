/*
 * Bulletin message made of a type and a text, both Strings, with value semantics: equals and
 * hashCode use both fields, and toString prints them through Guava's MoreObjects helper. Setters
 * store their input unchanged, so blank and null text stay distinct in comparisons.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

/**
 * 公告信息
 *
 */
public class BulletinMsg implements Serializable {
    private static final long serialVersionUID = 4240992820303649392L;

    private String messageType;
    private String txt;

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
        // The getClass check makes subclass instances unequal to this type.
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        final BulletinMsg other = (BulletinMsg) obj;
        // Equivalent to both fields matching; messageType is compared first and a mismatch there
        // skips the txt check.
        return !(!Objects.equals(this.messageType, other.messageType) || !Objects.equals(this.txt, other.txt));
    }

    /**
     * 获取
     *
     * @return messageType
     */
    public String getMessageType() {
        return this.messageType;
    }

    /**
     * 获取
     *
     * @return txt
     */
    public String getTxt() {
        return this.txt;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal messages share a hash.
        return Objects.hash(this.messageType, this.txt);
    }

    /**
     * 设置
     *
     * @param messageType
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * 设置
     *
     * @param txt
     */
    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("messageType", this.messageType)
                .add("txt", this.txt)
                .toString();
    }
}
