/*
 * Serializable carrier for an appKey and loginToken pair, set through unchecked setters. Its
 * toString renders both values through Guava's MoreObjects helper.
 */
package com.bean.installtimebean;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class AuthLoginBody implements Serializable {

    private String appKey;
    private String loginToken;

    public String getAppKey() {
        return appKey;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public String toString() {
        // Lists loginToken before appKey, e.g. AuthLoginBody{loginToken=t1, appKey=k1}, and a null
        // field prints as null.
        return MoreObjects.toStringHelper(this)
                .add("loginToken",loginToken)
                .add("appKey",appKey)
                .toString();
    }
}
