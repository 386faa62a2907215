/*
 * Serializable pair of a result code and a result message, held as public string fields.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class AccountDestroyRespBody implements Serializable {
    /**
     * 注销结果代码
     */
    public String resCode;

    /**
     * 注销结果提示信息
     */
    public String resMsg;
}
