/*
 * Serializable holder for an appKey and loginToken pair. Both values are read and written only
 * through plain getters and setters that do no checks.
 */
package com.bean.installtimebean;

import java.io.Serializable;

public class AuthLoginBean implements Serializable{

    private String appKey;
    private String loginToken;

    public String getAppKey() {
        return this.appKey;
    }

    public String getLoginToken() {
        return this.loginToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
