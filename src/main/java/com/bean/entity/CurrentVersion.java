/*
 * Describes an app release as eight String fields (version, download location, update flags, app
 * name and id, channel, platform), with plain getters and setters and no validation. It defines no
 * equals or hashCode, so instances compare by reference. The update flags forceUpdate and
 * detectionUpdate are text rather than booleans, so this class gives them no yes or no meaning.
 */
package com.bean.entity;

import java.io.Serializable;

/**
 * 应用当前版本
 *
 */
public class CurrentVersion implements Serializable {

    private static final long serialVersionUID = 7241064160770438875L;

    /**
     * The version is text; compared as Strings, "1.10" would order before "1.9". This class does
     * no comparison itself.
     */
    private String currentVersion;
    private String downloadUrl;
    /**
     * Kept as a String that this class never interprets, so values such as "1" or "true" pass
     * through unchanged.
     */
    private String forceUpdate;
    private String appName;
    private String appid;
    private String channel;
    private String platform;
    private String detectionUpdate;

    /**
     * 获取应用名称
     *
     * @return appName
     */
    public String getAppName() {
        return this.appName;
    }

    /**
     * 获取 appid
     *
     * @return appid
     */
    public String getAppid() {
        return this.appid;
    }

    /**
     * 获取渠道
     *
     * @return channel
     */
    public String getChannel() {
        return this.channel;
    }

    /**
     * 获取当前版本
     *
     * @return currentVersion
     */
    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public String getDetectionUpdate() {
        return detectionUpdate;
    }

    /**
     * 获取下载地址
     *
     * @return downloadUrl
     */
    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    /**
     * 获取是否强制升级
     *
     * @return forceUpdate
     */
    public String getForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * 获取平台
     *
     * @return platform
     */
    public String getPlatform() {
        return this.platform;
    }

    /**
     * 设置应用名称
     *
     * @param appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 设置 appid
     *
     * @param appid
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * 设置渠道
     *
     * @param channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 设置当前版本
     *
     * @param currentVersion
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Stores the value as given, with no check against forceUpdate or any other field.
     */
    public void setDetectionUpdate(String detectionUpdate) {
        this.detectionUpdate = detectionUpdate;
    }

    /**
     * 设置下载地址
     *
     * @param downloadUrl
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 设置是否强制升级
     *
     * @param forceUpdate
     */
    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 设置平台
     *
     * @param platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
