/*
 * Event with a flag that says whether the login page should appear.
 */
package com.event;

/**
 * 显示登录页.
 */
public class ShowLoginEvent {
    public boolean showLogin;

    public ShowLoginEvent(boolean showLogin) {
        this.showLogin = showLogin;
    }
}
