/*
 * Plain mutable pair of user name and password; neither setter checks or trims its value, and both
 * fields stay null until set.
 */
package com.bean.entity;

/**
 * 登录信息: 用户名(手机号)和密码, handed to Auth2LoginUtil.doLogin.
 */
public class LoginInfo {
    private String userName;
    private String pwd;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
