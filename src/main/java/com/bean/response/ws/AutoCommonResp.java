/*
 * Response envelope that adds one AutoCommonRespBody payload to what BaseResp carries, read and
 * written through a plain getter and setter.
 */
package com.bean.response.ws;

import com.bean.base.BaseResp;

import java.io.Serializable;

/*
 * 通用的网络请求的返回
 */
public class AutoCommonResp extends BaseResp implements Serializable {
    AutoCommonRespBody body;

    public AutoCommonRespBody getBody() {
        return body;
    }

    public void setBody(AutoCommonRespBody body) {
        this.body = body;
    }
}
