/*
 * Serializable BaseReq request whose AuthIdentityBody payload sits in a public, directly assigned
 * field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AuthIdentityBody;

import java.io.Serializable;

public class AuthIdentityRequest extends BaseReq implements Serializable {
    public AuthIdentityBody body;
}
