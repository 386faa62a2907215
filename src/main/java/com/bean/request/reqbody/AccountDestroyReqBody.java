package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * 账户注销请求.
 * 
 * @ClassName: AccountDestroyReqBody
 */
public class AccountDestroyReqBody implements Serializable {
    /**
     * All fields are public and optional; nothing here checks that they are present.
     */
    public String mobNo;// 手机号
    public String verifyCode;// 验证码
    public String smsVcId;// 短信验证码标识
    public String smsVcDate;// 短信验证码生成时间
    public String userId;// 用户ID
}
