package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 *     "targetType":1,      #目标类型(1:banner 2：商品) （必填）
 *     "eventType":1,      # 1: 点击事件（必填）
 *     "targetId":"1",     # banner Id 全路径/商品Id （必填）
 *     "clickSrc":"1",      #"1:首页轮播;2:首页左上金刚位;3:首页右上金刚位;4:每日特卖;5:首页推荐"
 *     "province":"广东省",    # 省
 *     "city":"深圳市",       # 市
 *     "uuid": "ESGpackdfgmakckgc32099", # 设备号:获取设备唯一标识，ios取IDFV ， Android取IMEI
 *     "osVersion":"系统版本"
 * }
 *
 */
public class TrackSaveRequest extends DtoSerializable {




    /**
     * "1" for a banner, "2" for a product; strings, not ints.
     */
    public String targetType;  //目标类型(1:banner 2：商品)

    /**
     * "1" marks a click event; required.
     */
    public String eventType; //点击事件

    /**
     * Banner id with its full path, or a product id, depending on targetType.
     */
    public String targetId; //目标 Id   Id

    /**
     * Empty for display events; several sources may be joined with "、".
     */
    public String clickSrc;  //点击事件 如果是显示事件，则空 ”、“可拼接、，

    public String province; //省

    public String city; //市


    /**
     * Device identifier: IDFV on iOS, IMEI on Android.
     */
    public String uuid;  //设备 ID

    /**
     * Free-text OS version string of the device.
     */
    public String osVersion;  //系统版本

}
