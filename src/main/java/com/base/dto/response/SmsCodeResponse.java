/*
 * SMS request reply that carries the verification code as a string.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class SmsCodeResponse extends DtoSerializable {

    public String code; // 短信验证码
}
