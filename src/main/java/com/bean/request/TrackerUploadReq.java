package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.TrackerUploadReqBody;

/**
 * 埋点数据
 * 
 * @ClassName: TrackerUploadReq
 */
public class TrackerUploadReq extends BaseReq {

    /** 请求Body体. **/
    public TrackerUploadReqBody body;
}
