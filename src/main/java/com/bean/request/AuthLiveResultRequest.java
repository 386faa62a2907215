/*
 * Serializable BaseReq request exposing its AuthLiveResultRequestBody payload as a public field
 * with no accessors.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AuthLiveResultRequestBody;

import java.io.Serializable;

public class AuthLiveResultRequest extends BaseReq implements Serializable {
    public AuthLiveResultRequestBody body;
}
