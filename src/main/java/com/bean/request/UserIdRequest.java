/*
 * Serializable BaseReq request that exposes its UserIdRequestBody payload as a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.UserIdRequestBody;

import java.io.Serializable;

public class UserIdRequest extends BaseReq implements Serializable {
    public UserIdRequestBody body;
}
