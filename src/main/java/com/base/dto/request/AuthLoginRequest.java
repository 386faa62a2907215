/*
 * Plain data holder with two public strings: login token and app key.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class AuthLoginRequest extends DtoSerializable {
    public String loginToken;
    public String appkey;
}
