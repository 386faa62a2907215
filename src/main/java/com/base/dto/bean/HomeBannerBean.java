/*
 * Holds one home page entry record. Public fields can be read directly or through plain getters
 * and setters that do no conversion or checks, and every field is null until set.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/*
* 功能简述：首页Banner bean
* */

public class HomeBannerBean extends DtoSerializable {

    public String id; // 记录id
    public String bannerName; // banner名称
    public String bannerImgUrl; // banner图片
    public String bannerOpenUrl; // banner跳转地址
    /**
     * Stored as text, so a check against the listed codes must compare the strings "0" and "1",
     * not ints.
     */
    public String openType; // 打开方式：0.内跳 1.外跳
    public String bannerMemo; // banner备注
    public String bannerStatus; // banner状态
    public String createTime; // 创建时间
    public String updateTime; // 变更时间
    /**
     * As a string, sorting on this field puts "10" before "2"; parse it to compare positions.
     */
    public String pageSite; // 页面坐标位置:1-n
    public String pageType; // 页面类型:0.Banner 1.产品 2.导航
    /**
     * Several channels share one comma-separated string, for example "1,3", which must be split
     * before a single channel can be tested.
     */
    public String appChannel; // 渠道（可多选）,多选之后,逗号分割：0.ALL 1.MO 2.CO 3.DX 4.AC 5.AB
    /**
     * A string comparison ranks "9" above "10", so parse the value before ordering by it.
     */
    public String orderNum; // 排序，越大越靠前

    /**
     * Getters return each field as stored, including null when it was never set.
     */
    public String getId() {
        return id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getBannerOpenUrl() {
        return bannerOpenUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public String getBannerMemo() {
        return bannerMemo;
    }

    public String getBannerStatus() {
        return bannerStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPageSite() {
        return pageSite;
    }

    public String getPageType() {
        return pageType;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getOrderNum() {
        return orderNum;
    }


    /**
     * Setters only assign; they do not trim, parse or validate.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerOpenUrl(String bannerOpenUrl) {
        this.bannerOpenUrl = bannerOpenUrl;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setBannerMemo(String bannerMemo) {
        this.bannerMemo = bannerMemo;
    }

    public void setBannerStatus(String bannerStatus) {
        this.bannerStatus = bannerStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setPageSite(String pageSite) {
        this.pageSite = pageSite;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
