package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: ModiflyPswRequestParams
 * @description: 请求参数
 */
public class ModiflyPswRequestParams extends DtoSerializable {
    /**
     * Both fields carry MD5 digests rather than plain passwords.
     */
    public String oldPass;  // MD5
    public String newPass;  // MD5
}
