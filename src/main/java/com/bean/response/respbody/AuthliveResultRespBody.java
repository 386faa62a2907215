/*
 * Wraps a reply made of a return code, an error message and an OcrAuthEntity payload.
 */
package com.bean.response.respbody;

import com.bean.entity.OcrAuthEntity;

import java.io.Serializable;

public class AuthliveResultRespBody implements Serializable {
    public String code; //请求返回码
    public String message; //错误消息
    public OcrAuthEntity data; //返回数据
}
