package com.bean.enums;

/**
 * Single-letter status codes; name() gives the wire value.
 */
public enum ChannelApiActionStatus {
	/** 初始化. **/
	I,
	
	/** 成功反馈状态：失败. **/
	F,
	
	/** 成功反馈状态：成功. **/
	S;
	
}
