/*
 * Home refresh event; the flag is public, so callers can use either the getter or direct field
 * access.
 */
package com.event;

/**
 * 刷新主页; refresh 为 1 时刷新.
 */
public class RefreshHomeEvent {
    public int refresh;

    public RefreshHomeEvent(int refresh) {
        this.refresh = refresh;
    }

    public int getRefresh() {
        return refresh;
    }
}
