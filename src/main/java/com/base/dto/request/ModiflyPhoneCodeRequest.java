package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 *     "mobile": "18700000000",     // 新手机号/老手机号
 *     "smsType": 2   // 2:修改绑定手机号旧手机号获取验证码  3:修改绑定手机号新手机号获取验证码
 * }
 */
public class ModiflyPhoneCodeRequest extends DtoSerializable {
    public String mobile;
    /**
     * 2 requests a code for the old number, 3 for the new one.
     */
    public int smsType;
}
