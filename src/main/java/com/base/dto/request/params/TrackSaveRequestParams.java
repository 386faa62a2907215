package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 *     "targetType":1,      #目标类型(1:banner 2：商品) （必填）
 *     "eventType":1,      # 1: 点击事件（必填）
 *     "targetId":"1",     # banner Id 全路径/商品Id （必填）
 *     "clickSrc":"1"      #"1:首页轮播;2:首页左上金刚位;3:首页右上金刚位;4:每日特卖;5:首页推荐"
 * }
 *
 */
public class TrackSaveRequestParams extends DtoSerializable {




    /**
     * "1" banner, "2" product; has no location or device fields, unlike TrackSaveRequest.
     */
    public String targetType;  //目标类型(1:banner 2：商品)

    public String eventType; //点击事件

    public String targetId; //目标 Id   Id

    /**
     * Empty for display events; several sources may be joined with "、".
     */
    public String clickSrc;  //点击事件 如果是显示事件，则空 ”、“可拼接、，

}
