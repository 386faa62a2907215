/*
 * Event with an int flag for the address list; the constructor sets it once and the getter reads
 * it.
 */
package com.event;

/**
 * 刷新收货地址列表; 为 1 时刷新.
 */
public class RefreshAddressListEvent {
    private int refreshAddressList;

    public RefreshAddressListEvent(int refreshAddressList) {
        this.refreshAddressList = refreshAddressList;
    }

    public int getRefreshAddressList() {
        return refreshAddressList;
    }
}
