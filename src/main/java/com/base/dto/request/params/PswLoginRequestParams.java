/*
 * Mobile plus password string, matching PswLoginRequest; nothing here hashes it.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 登陆请求参数
 */
public class PswLoginRequestParams extends DtoSerializable {

    public String mobile;
    public String pwdMd5;
}
