/*
 * Wraps a reply made of a return code, an error message and an AuthOcrBackEntity payload.
 */
package com.bean.response.respbody;

import com.bean.entity.AuthOcrBackEntity;

import java.io.Serializable;

public class AuthOcrRespBody implements Serializable {
    public String code; //请求返回码
    public String message; //错误消息
    public AuthOcrBackEntity data; //返回数据
}
