/*
 * Mobile and SMS code strings, both null until a caller assigns them.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 登陆请求参数
 */
public class SmsLoginRequest extends DtoSerializable {

    public String mobile;
    public String smsCode;
}
