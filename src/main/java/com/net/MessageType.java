/*
 * Wraps one int message kind, meant to be matched against the MSG_ constants so a receiver can
 * choose how to handle that message.
 */
package com.net;

/**
 * 用于标识不同类型的消息，在接收到该种类型的消息之后可以进行不同方式的处理，
 * 如提示，图片的更新，其他的一些
 */

public class MessageType {
	/**
	 * 消息类型：用户完善了信息
	 */
	public static final int MSG_USER_INTEGRIFY = 1;
	/**
	 * 消息类型：服务器发布公告
	 */
	public static final int MSG_BULLETIN = 2;
	/**
	 * 消息类型：下载广告图片等
	 */
	public static final int MSG_ADS_IMAGE = 3;
	/**
	 * 消息类型：选择了计算产品
	 */
	public static final int MSG_CALC_PRODUCT_CHOOSED = 4;
	
	public int mType; 
	
	public MessageType(int type) {
		mType = type;
	}
}
