package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ValidateCaptchaReqBody;

/**
 * 校验图形验证码-接口请求.
 * 
 * @ClassName: ValidateCaptchaReq
 */
public class ValidateCaptchaReq extends BaseReq {

    /** 请求Body体. **/
    public ValidateCaptchaReqBody body;
}
