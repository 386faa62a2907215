/*
 * Holds a captcha check result and the related SMS verification fields as public strings.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class ValidateCaptchaBody  implements Serializable {
    public String statusCode;
    public String statusMsg;
    public String mobNo;
    public String smsVcDate;
    public String verifyCode;
    public String smsVcId;

    @Override
    public String toString() {
        // Each value is printed in single quotes, so a null field shows as 'null' and cannot be
        // told apart from the text null.
        return "ValidateCaptchaBody{" +
                "statusCode='" + statusCode + '\'' +
                ", statusMsg='" + statusMsg + '\'' +
                ", mobNo='" + mobNo + '\'' +
                ", smsVcDate='" + smsVcDate + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", smsVcId='" + smsVcId + '\'' +
                '}';
    }
}
