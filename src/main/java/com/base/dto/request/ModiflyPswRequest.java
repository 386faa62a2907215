package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: ModiflyPswRequest
 * @description: 请求参数
 */
public class ModiflyPswRequest extends DtoSerializable {
    /**
     * Both passwords travel as MD5 digests, never as plain text.
     */
    public String oldPass;  // MD5
    public String newPass;  // MD5
}
