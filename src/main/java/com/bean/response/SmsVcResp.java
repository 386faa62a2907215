/*
 * SMS verification code reply: the response header plus a parsed SmsVcRespBody.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.SmsVcRespBody;

/**
 * 短信验证码-接口返回.
 */
public class SmsVcResp extends BaseResp {
    private SmsVcRespBody body;

    public SmsVcRespBody getBody() {
        return body;
    }
}
