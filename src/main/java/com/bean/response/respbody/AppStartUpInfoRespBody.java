/*
 * Gathers startup data into one serializable holder: the current version, a privilege entity, a
 * banner list, a BaiRongParamBean and a home-page URL string. Every field starts null and is set
 * independently through its setter, with no checks on the values.
 */
package com.bean.response.respbody;

import com.bean.entity.BaiRongParamBean;
import com.bean.entity.BannerInfo;
import com.bean.entity.CurrentVersion;
import com.bean.entity.PrivilegeEntity;

import java.io.Serializable;
import java.util.List;

public class AppStartUpInfoRespBody implements Serializable{
    private CurrentVersion currentVersion;
    private PrivilegeEntity privilege;
    /**
     * The setter stores the list reference itself, so a caller who changes that list afterwards
     * also changes what getBannerInfos returns.
     */
    private List<BannerInfo> bannerInfos;
    private BaiRongParamBean baiRongParam;
    private String homePageVipH5Url;

    public BaiRongParamBean getBaiRongParam() {
        return baiRongParam;
    }

    public List<BannerInfo> getBannerInfos() {
        return bannerInfos;
    }

    public CurrentVersion getCurrentVersion() {
        return currentVersion;
    }

    public String getHomePageVipH5Url() {
        return homePageVipH5Url;
    }

    public PrivilegeEntity getPrivilege() {
        return privilege;
    }

    public void setBaiRongParam(BaiRongParamBean baiRongParam) {
        this.baiRongParam = baiRongParam;
    }

    public void setBannerInfos(List<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public void setCurrentVersion(CurrentVersion currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setHomePageVipH5Url(String homePageVipH5Url) {
        this.homePageVipH5Url = homePageVipH5Url;
    }

    public void setPrivilege(PrivilegeEntity privilegeEntity) {
        this.privilege = privilegeEntity;
    }

}
