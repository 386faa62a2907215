package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: SetPswRequestParams
 * @description: 请求参数
 */
public class SetPswRequestParams extends DtoSerializable {
    /**
     * MD5 digest of the password being set.
     */
    public String pwdMd5;  // MD5处理后
}
