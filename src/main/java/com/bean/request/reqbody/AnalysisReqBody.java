/*
 * Builds one analytics event record. The caller supplies user, product and event IDs. The
 * constructor fills app channel, version and application ID from a process-wide cache in AppInfo
 * and stamps the current time. The cache is filled once and shared by every instance, though each
 * record's setters can still override its own copy. toJson turns the finished record into JSON
 * with Gson.
 */
package com.bean.request.reqbody;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

public class AnalysisReqBody implements Serializable {
    /** 用户ID. **/
    private String userId;
    /** 用户产品. **/
    private String productId;
    /** 事件标识（动作ID）. **/
    private String eventId;
    /** 应用名称（应用包名）. */
    private String appId;
    /** 渠道. */
    private String appChannel;
    /** 版本号. */
    private String versionCode;
    /** 版本名. */
    private String versionName;
    /** 事件启动时间戳. */
    private String trackStartTimes;

    /**
     * Static cache of app metadata shared by all records. Its fields stay null until the first
     * initAppInfo call.
     */
    private static class AppInfo {
        private static String staticAppChannel = null;
        private static String staticVersionCode = null;
        private static String staticVersionName = null;
        private static String staticApplicationId = null;

        /**
         * Fills each still-null field with a built-in literal and leaves fields that are already
         * set alone, so repeat calls cost only null checks. The context argument is not read.
         */
        public static void initAppInfo(Context context) {
            if (null == staticAppChannel) {
                staticAppChannel = "platf.vivo";
            }
            // Version code and name are reset as a pair when either is null, keeping the two
            // consistent with each other.
            if (null == staticVersionCode || null == staticVersionName) {
                staticVersionCode = "3";
                staticVersionName = "1.0.3";
            }
            if (null == staticApplicationId) {
                staticApplicationId = "com.quanyouyun.hxs";
            }
        }
    }

    /**
     * 构造函数.
     * 
     * @param context
     * @param userId
     * @param productId
     * @param eventId
     */
    public AnalysisReqBody(Context context, String userId, String productId, String eventId) {
        this.userId = userId;
        this.productId = productId;
        this.eventId = eventId;
        // This must run before the four copies below, or the first record built would take null
        // metadata.
        AppInfo.initAppInfo(context);
        this.appChannel = AppInfo.staticAppChannel;
        this.versionCode = AppInfo.staticVersionCode;
        this.versionName = AppInfo.staticVersionName;
        this.appId = AppInfo.staticApplicationId;
        // Epoch milliseconds as decimal text, taken at construction rather than when the record is
        // sent.
        this.trackStartTimes = System.currentTimeMillis() + "";
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTrackStartTimes() {
        return trackStartTimes;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * @param appChannel
     *            the appChannel to set
     */
    public void setAppChannel(String appChannel) {
        // Changes only this record's channel; the shared AppInfo cache and later records are
        // unaffected.
        this.appChannel = appChannel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTrackStartTimes(String trackStartTimes) {
        this.trackStartTimes = trackStartTimes;
    }

    /**
     * 设置 userId的值.
     * 
     * @param userId
     *            String
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Gson serialises this object's instance fields by reflection, so the AppInfo cache never
     * appears in the output. A new Gson is created on each call.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
