/*
 * Serializable holder of a mobile number, an SMS code and an update type, all as public strings.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ModiflyPhoneCodeReqBody implements Serializable {
    public String  mobile ;//	手机号码
    public String smsCode;//	验证码
    public String updateType;//	发送类型
}
