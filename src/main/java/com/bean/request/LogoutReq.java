/*
 * Logout request that pairs the shared header with a write-only LogoutReqBody.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.LogoutReqBody;

/**
 * 退出登录-接口请求.
 */
public class LogoutReq extends BaseReq {
    private LogoutReqBody body;

    public void setBody(LogoutReqBody body) {
        this.body = body;
    }
}
