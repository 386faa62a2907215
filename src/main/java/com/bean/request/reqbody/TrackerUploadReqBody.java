package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * 埋点数据接口请求body参数.
 * 
 * @ClassName: TrackerUploadReqBody
 */
public class TrackerUploadReqBody implements Serializable {
    /** 用户id. **/
    public Long userId;
    /** 渠道ID. **/
    public String channelId;
    /** 事件标识（动作ID）. **/
    public String eventId;
    /** 应用名称（应用包名）. **/
    public String appId;
    /** 客户端的信息. **/
    public String appClient;
}
