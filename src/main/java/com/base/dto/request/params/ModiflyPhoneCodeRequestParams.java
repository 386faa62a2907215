/*
 * Mobile string with an int SMS type, as in ModiflyPhoneCodeRequest.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 *     "mobile": "18700000000",     // 新手机号/老手机号
 *     "smsType": 2   // 2:修改绑定手机号旧手机号获取验证码  3:修改绑定手机号新手机号获取验证码
 * }
 */
public class ModiflyPhoneCodeRequestParams extends DtoSerializable {
    public String mobile;
    /**
     * Left unset, this stays 0, not 2 or 3.
     */
    public int smsType;
}
