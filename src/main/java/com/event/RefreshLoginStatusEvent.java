/*
 * Event holding an int flag that asks listeners to refresh the login state.
 */
package com.event;

/**
 * 刷新登录状态; refreshStatus 为 1 时刷新.
 */
public class RefreshLoginStatusEvent {
    public int refreshStatus;

    public RefreshLoginStatusEvent(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }
}
