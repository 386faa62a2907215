package com.bean.entity;

import java.io.Serializable;

/**H5页面权益中心*/

public class PrivilegeEntity implements Serializable {
    /***首页网址*/
    public String homePageUrl;

    /**认证信息-用户认证WAP地址*/
    public String authUrl =null;

    /**特权栏目-用户认证WAP*/
    public String privilegeUrl=null;

    /**基础信息-用户认证WAP地址*/
    public String baseInfoUrl=null;

    /**领取Tab -等待审核（认证信息提交成功）地址*/
    public String underreviewUrl=null;
}
