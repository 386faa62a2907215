/*
 * Contract for a response code exposing its code string and message.
 */
package com.bean.code;

public interface RspCode {

	String getCode();

	String getMessage();
}
