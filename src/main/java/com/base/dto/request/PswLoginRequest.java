/*
 * Mobile plus password string; nothing in this class hashes the value.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 登陆请求参数
 */
public class PswLoginRequest extends DtoSerializable {

    public String mobile;
    public String pwdMd5;
}
