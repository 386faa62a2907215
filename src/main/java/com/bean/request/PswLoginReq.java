/*
 * Password-login request: the shared message-request base plus a public body holding login
 * parameters.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.PswLoginReqBody;

import java.io.Serializable;

/**
 * 密码登录-接口请求.
 * 
 * @ClassName: PswLoginReq
 */
public class PswLoginReq extends BaseMsgReq implements Serializable {
    public PswLoginReqBody body;// 请求具体参数
}
