/*
 * Serializable bean for one banner entry: five private String fields reached only through getters
 * and setters that copy values in and out with no checks or conversion.
 */
package com.bean.entity;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    private String bannerDesc;
    private String bannerPicHref;
    private String bannerPicUrl;
    /**
     * Priority is kept as text and is never parsed or compared in this class; compared as a
     * String, "10" would sort before "9".
     */
    private String priority;
    private String productId;

    public String getBannerDesc() {
        return bannerDesc;
    }

    public String getBannerPicHref() {
        return bannerPicHref;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductId() {
        return productId;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public void setBannerPicHref(String bannerPicHref) {
        this.bannerPicHref = bannerPicHref;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
