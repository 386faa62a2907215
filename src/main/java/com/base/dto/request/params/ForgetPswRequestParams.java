/*
 * Mobile, SMS code and new password strings, matching ForgetPswRequest field for field, none
 * checked here.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @description: 重置（找回）密码请求参数
 */
public class ForgetPswRequestParams extends DtoSerializable {

    public String mobile;           // 手机号
    public String smsCode;          // 获取验证码
    public String newPassword;      // 重置密码MD5后
}
