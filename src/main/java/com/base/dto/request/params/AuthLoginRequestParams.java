/*
 * Same two string fields as AuthLoginRequest: login token and app key.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class AuthLoginRequestParams extends DtoSerializable {
    public String loginToken;
    public String appkey;
}
