/*
 * Serializable holder for three Long identifiers with plain accessors; because they are boxed
 * Longs, each may be null until set.
 */
package com.bean.entity;

import java.io.Serializable;

public class ChannelApiRegistratEntity implements Serializable{
    private static final long serialVersionUID = 2633482627809510710L;

    private Long userId;
    private Long moblNo;
    private Long productId;

    public Long getMoblNo() {
        return moblNo;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMoblNo(Long moblNo) {
        this.moblNo = moblNo;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Static accessor for the serialVersionUID constant; it belongs to the class, not to any
     * instance, and needs no object to call.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
