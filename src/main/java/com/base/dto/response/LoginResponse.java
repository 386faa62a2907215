/*
 * Login result: a session token plus password-set and new-user flags.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class LoginResponse extends DtoSerializable {

    public String token;
    public boolean isSet; // 是否已设置密码
    public boolean isNew; // 是否新用户
}
