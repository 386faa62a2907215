/*
 * Serializable holder for a user, store and app identity plus an html type and a date-time, all
 * kept as raw strings with plain unchecked accessors.
 */
package com.bean.installtimebean;

import java.io.Serializable;

public class InstallTimeBody implements Serializable {
    private String userId;
    private String htmlType;
    private String appId;
    private String storeId;
    /**
     * dateTime is stored exactly as given and is never parsed or format-checked here, so producers
     * and readers must agree on its layout.
     */
    private String dateTime;

    public String getAppId() {
        return this.appId;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public String getHtmlType() {
        return this.htmlType;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setHtmlType(String htmlType) {
        this.htmlType = htmlType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
