package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: ForgetPswRequest
 * @description: 重置（找回）密码请求参数
 */
public class ForgetPswRequest extends DtoSerializable {

    public String mobile;           // 手机号
    public String smsCode;          // 获取验证码
    /**
     * Holds the MD5 digest of the new password, never plain text.
     */
    public String newPassword;      // 重置密码MD5后
}
