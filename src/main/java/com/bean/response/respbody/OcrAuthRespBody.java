/*
 * Holds a code, a message and an OcrAuthEntity payload as public fields accessed directly.
 */
package com.bean.response.respbody;

import com.bean.entity.OcrAuthEntity;

import java.io.Serializable;

public class OcrAuthRespBody implements Serializable {
    public String code;
    public String message;
    public OcrAuthEntity data;
}
