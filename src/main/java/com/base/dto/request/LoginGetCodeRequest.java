/*
 * One public mobile string, which stays null until a caller assigns it.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 登陆获取验证码请求参数
 */
public class LoginGetCodeRequest extends DtoSerializable {

    public String mobile;
}
