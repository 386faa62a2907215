/*
 * Event that carries an int login status in a public field.
 */
package com.event;

/**
 * 登录事件.
 */
public class LoginEvent {
    public int loginStatus;

    public LoginEvent(int loginStatus) {
        this.loginStatus = loginStatus;
    }
}
