package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: SetPswRequest
 * @description: 请求参数
 */
public class SetPswRequest extends DtoSerializable {
    /**
     * Holds the MD5 digest of the chosen password.
     */
    public String pwdMd5;  // MD5处理后
}
