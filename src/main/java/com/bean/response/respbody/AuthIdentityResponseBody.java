/*
 * Serializable pair of a result code and a result description, held as public string fields.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class AuthIdentityResponseBody implements Serializable {
    /**
     * 认证结果代码
     */
    public String resCode;

    /**
     * 认证结果描述
     */
    public String resMsg;
}
