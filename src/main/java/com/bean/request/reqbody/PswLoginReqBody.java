package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * 密码登录-接口请求-Body参数.
 * 
 * @ClassName: PswLoginReqBody
 */
public class PswLoginReqBody implements Serializable {
    /**
     * Public fields with no validation.
     */
    public String mobile;// 手机号
    /**
     * Holds the password's MD5 digest; the caller computes it.
     */
    public String pwdMd5;// 密码的md5值
}
