/*
 * Pairs a new mobile number with an SMS code string.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例
 * {
 *     "newMobile": "18700000000",     // 新手机号
 *     "smsCode": "123456",   // 验证码
 * }
 */
public class ModiflyNewPhoneCheckRequest extends DtoSerializable {
    public String newMobile;
    /**
     * Kept as a String, so a code with leading zeros keeps them.
     */
    public String smsCode;
}
