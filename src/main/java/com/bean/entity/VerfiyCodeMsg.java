/*
 * Pairs an SMS verification-code response body with a current-time string.
 */
package com.bean.entity;

import com.bean.response.respbody.SmsVcRespBody;

import java.io.Serializable;

public class VerfiyCodeMsg implements Serializable {

    public SmsVcRespBody body;
    public String CurrentTime;
}
