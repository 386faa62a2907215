/*
 * BaseReq request carrying an AuthOcrRequestBody payload in a public field.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AuthOcrRequestBody;

public class AuthOcrRequest extends BaseReq {
    public AuthOcrRequestBody body;
}
