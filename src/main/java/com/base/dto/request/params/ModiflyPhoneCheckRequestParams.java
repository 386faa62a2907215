/*
 * Same old mobile and SMS code strings as ModiflyPhoneCheckRequest.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例
 * {
 *     "oldMobile": "18700000000",     // 旧手机号
 *     "smsCode": "123456",   // 验证码
 * }
 */
public class ModiflyPhoneCheckRequestParams extends DtoSerializable {
    public String oldMobile;
    /**
     * A String, so any leading zeros in the code survive.
     */
    public String smsCode;
}
