package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * 校验图形验证码-接口请求.
 * 
 * @ClassName: ValidateCaptchaReqBody
 */
public class ValidateCaptchaReqBody implements Serializable {

    /**
     * All fields are public and unchecked, and each may be null.
     */
    public String mobNo;// 手机号

    public String uuid;// 业务uuid

    public String imageCode;// 图片验证码

    public String smsTagId;// 短信标签ID
}
