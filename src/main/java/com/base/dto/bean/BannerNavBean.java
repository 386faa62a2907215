package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/*
* 类型为 TYPE_BANNER_NAV 外页返回的数据
* */
public class BannerNavBean extends DtoSerializable {

    public String navName; // 导航名称
    public String navImgUrl; // 导航图片路径
    public String navOpenUrl; // 导航跳转地址
    /**
     * Kept as a String, so compare with "0" or "1", not integers.
     */
    public String openType; // 0.内跳 1.外跳

}
