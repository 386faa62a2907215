/*
 * Login reply; the body has no setter, so it comes from parsing.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.LoginRespBody;

/**
 * 登录-接口返回.
 */
public class LoginResp extends BaseResp {
    private LoginRespBody body;

    public LoginRespBody getBody() {
        return body;
    }
}
