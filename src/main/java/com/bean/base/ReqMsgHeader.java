package com.bean.base;

import java.io.Serializable;

/**
 * Message header bean: app id and type, device ip and location, login token.
 */
public class ReqMsgHeader implements Serializable {

    /**
     * There are no getters, so outside code can read these private fields only by reflection. All
     * of them stay null until set.
     */
    private String appId;
    private String appType;
    private String ip;
    private String location;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
