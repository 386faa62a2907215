/*
 * Enumerates channel kinds; the only kind defined is forwarded.
 */
package com.bean.enums;

public enum ChannelType {
	/**
	 * 转发型.
	 */
	forwarded;

}
