/*
 * Implements java.io.Serializable directly instead of extending DtoSerializable like
 * LoginGetCodeRequest.
 */
package com.base.dto.request.params;

import java.io.Serializable;

/**
 * 登陆获取验证码请求参数
 */
public class LoginGetCodeRequestParams implements Serializable {


    public String mobile;

}
