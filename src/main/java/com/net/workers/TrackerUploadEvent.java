/*
 * Constant string event ids for usage tracking, ten in all, each the event number zero-padded to
 * eight digits, from 00000001 to 00000010. TrackerUploadWorker.onEvent takes such a string as its
 * eventId.
 */
package com.net.workers;

public interface TrackerUploadEvent {

	/**
	 * app启动
	 */
	public static final String EID_00000001 = "00000001";
	/**
	 * 进入登陆
	 */
	public static final String EID_00000002 = "00000002";
	/**
	 * 进入校园选择
	 */
	public static final String EID_00000003 = "00000003";
	/**
	 * 进入点作
	 */
	public static final String EID_00000004 = "00000004";
	/**
	 * 进入培训视频
	 */
	public static final String EID_00000005 = "00000005";
	/**
	 * 进入学生签到
	 */
	public static final String EID_00000006 = "00000006";
	/**
	 * 进入学生签退
	 */
	public static final String EID_00000007 = "00000007";
	/**
	 * 机器人扫码
	 */
	public static final String EID_00000008 = "00000008";
	/**
	 * 完成打包
	 */
	public static final String EID_00000009 = "00000009";
	/**
	 * 机器人关门
	 */
	public static final String EID_00000010 = "00000010";

}
