package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.CheckSendSMSReqBody;

/**
 * 检测是否能发送验证码-接口请求.
 * 
 * @ClassName: CheckSendSMSReq
 */
public class CheckSendSMSReq extends BaseReq {

    /** 请求Body体. **/
    public CheckSendSMSReqBody body;
}
