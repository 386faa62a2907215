package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * 检测是否能发送验证码 - Body参数.
 * 
 * @ClassName: CheckSendSMSReqBody
 */
public class CheckSendSMSReqBody implements Serializable {
    /** 手机号码. **/
    public String mobNo;
    /** 短信标签ID. **/
    public String smsTagId;
    /** 短信业务类型. **/
    public String smsType;
}
