/*
 * Mutable holder for one login attempt: the username (a phone number) and the password. Both stay
 * null until their setters run, and neither setter checks format or length.
 */
package com.bean.entity;

/**
 * 登录认证参数: 手机号和明文密码; OkHttpUtils.doHttpPostLogin encrypts the password.
 */
public class AuthenticationRequest {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
