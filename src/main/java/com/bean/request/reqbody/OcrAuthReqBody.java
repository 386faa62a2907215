/*
 * Serializable holder of one public string, idCardFront, which is null until assigned.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class OcrAuthReqBody implements Serializable {
    public String idCardFront ;

}
