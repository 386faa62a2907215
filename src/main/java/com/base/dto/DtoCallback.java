/*
 * Contract for returning a result or a failure object, with shared success codes and fallback
 * error texts.
 */
package com.base.dto;

public interface DtoCallback{
    public static final String CODE_SUCCESS = "0";
    public static final String STATUS_SUCCESS = "1";

    public static final String ERR_MSG_NETWORK = "网络异常";
    public static final String ERR_MSG_DATA = "数据格式异常";

    /**
     * The success flag and the dto arrive together; DtoSerializable's getReturnMsg turns a failure
     * into text.
     */
    abstract void onResponse(boolean success, DtoSerializable dto);
}
