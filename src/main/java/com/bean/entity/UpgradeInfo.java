package com.bean.entity;

/**
 * Flattens a CurrentVersion into numeric version fields plus the pass-through strings.
 */
public class UpgradeInfo {

    /**
     * Not final, so any code can reassign this value at runtime.
     */
    public static String PLATFORM_ANDROID = "00";

    /**
     * Never throws on a malformed number: each bad field becomes 0 on its own and the rest are
     * still parsed.
     */
    public static UpgradeInfo convert(CurrentVersion currentVersion) {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        int checkVersionCode = 0;
        try {
            // A null or non-numeric string raises NumberFormatException, so the code falls back to
            // 0; for example "12a" gives 0.
            checkVersionCode = Integer.parseInt(currentVersion.getDetectionUpdate());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        upgradeInfo.setCheckVersionCode(checkVersionCode);

        int forcedUpgrade = 0;
        try {
            // Falls back to 0 on bad input, so an unreadable flag reads as 0.
            forcedUpgrade = Integer.parseInt(currentVersion.getForceUpdate());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        upgradeInfo.setForceUpgrade(forcedUpgrade);

        int versionCode = 0;
        try {
            // A version string such as "1.0.3" is not an int and becomes 0 here.
            versionCode = Integer.parseInt(currentVersion.getCurrentVersion());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        upgradeInfo.setVersionCode(versionCode);

        // The remaining fields are copied as-is, nulls included.
        upgradeInfo.setChannel(currentVersion.getChannel());
        upgradeInfo.setAppname(currentVersion.getAppName());
        upgradeInfo.setPlatform(currentVersion.getPlatform());
        upgradeInfo.setUrlUpgrade(currentVersion.getDownloadUrl());
        return upgradeInfo;
    }

    /**
     * 应用名称.
     */
    private String appname;
    /**
     * 版本渠道.
     */
    private String channel;
    /**
     * 检查版本号.
     */
    private int checkVersionCode;
    /**
     * 是否强制升级.
     */
    private int forceUpgrade;
    /**
     * 应用平台操作系统.
     */
    private String platform;

    /**
     * 升级地址.
     */
    private String urlUpgrade;
    /**
     * 版本号.
     */
    private int versionCode;

    /**
     * @return the appname
     */
    public String getAppname() {
        return appname;
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return the checkVersionCode
     */
    public int getCheckVersionCode() {
        return checkVersionCode;
    }

    /**
     * @return the forceUpgrade
     */
    public int getForceUpgrade() {
        return forceUpgrade;
    }

    /**
     * @return the platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @return the urlUpgrade
     */
    public String getUrlUpgrade() {
        return urlUpgrade;
    }

    /**
     * @return the versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * @param appname
     *            the appname to set
     */
    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * @param checkVersionCode
     *            the checkVersionCode to set
     */
    public void setCheckVersionCode(int checkVersionCode) {
        this.checkVersionCode = checkVersionCode;
    }

    /**
     * @param forceUpgrade
     *            the forceUpgrade to set
     */
    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    /**
     * @param platform
     *            the platform to set
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param urlUpgrade
     *            the urlUpgrade to set
     */
    public void setUrlUpgrade(String urlUpgrade) {
        this.urlUpgrade = urlUpgrade;
    }

    /**
     * @param versionCode
     *            the versionCode to set
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
