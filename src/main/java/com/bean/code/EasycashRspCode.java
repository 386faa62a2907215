/*
 * Enumeration of response codes, each pairing a display message with a code string and exposing
 * both through the RspCode getters. getEnum scans the constants in declaration order and returns
 * the first whose code equals the given string, or null when none does.
 */
package com.bean.code;

import lombok.Getter;

public enum EasycashRspCode implements RspCode {
	/**
	 * 成功
	 */
	SUCCESS("成功", "0000"),
	/**
	 * 未知错误
	 */
	UNKNOWN_FAILURE("未知错误", "0001"),
	/**
	 * 服务临时不可用
	 */
	SERVICE_TEMPORARILY_NOT_AVAILABLE("服务临时不可用", "0002"),
	/**
	 * 未知服务
	 */
	UNKNOWN_SERVICE("未知服务", "0003"),
	/**
	 * 应用已达到设定的请求上限
	 */
	SERVICE_TRAFFIC_LIMIT_REACHED("应用已达到设定的请求上限", "0004"),
	/**
	 * 请求来自未经授权的IP地址
	 */
	UNAUTHORISED_IP_REQUEST("请求来自未经授权的IP地址", "0005"),
	/**
	 * 调用次数超过了限制，服务调用频率过高
	 */
	REQUEST_EXCEEDS_LIMIT("调用次数超过了限制", "0006"),
	/**
	 * 调用太频繁
	 */
	SERVICE_TRAFFIC_JAM_FAILURE("调用太频繁", "0007"),
	/**
	 * 参数非法
	 */
	ILLEGAL_PARAM_ERROR("参数非法", "0008"),
	/**
	 * 内部服务异常
	 */
	INTERNAL_EXCEPTION("内部服务异常", "0009"),
	/**
	 * 失败
	 */
	FAIL("失败", "0010"),
	/**
	 * JSON参数校验异常
	 */
	JSON_PARAM_NOT_VALID("Json参数格式有误", "0011"),
	/**
	 * 暂不支持此功能
	 */
	NOT_IMPLEMENTED("此功能暂不支持", "0012"),
	/**
	 * 短信验证码校验失败
	 */
	INVALID_SMS_VERIFY_CODE("短信验证码校验失败", "0012"),
	/**
	 * 手机号码未注册
	 */
	NON_EXISTED_USER_BY_MOB_NO("手机号码未注册", "0013"),
	/**
	 * 手机号码已注册
	 */
	MOB_MO_ALREADY_EXISTED("手机号码已注册", "0014"),
	/**
	 * 401 未授权请求
	 */
	UNAUTHORIZED_REQUEST("用户安全校验未通过，登录失败", "0401"),
	/**
	 * 账号或密码错误
	 */
	MOB_OR_PASSWORD_ERROR("账号或密码错误", "0402"),
	/**
	 * 请求被禁止
	 */
	REQUEST_FORBIDDEN("禁止的请求", "0403"),
	/**
	 * 请求的资源在服务器上不存在
	 */
	RESOURCE_NOT_FOUND("请求的资源在服务器上不存在", "0404"),
	/**
	 * 请求超时
	 */
	REQUEST_TIMEOUT("请求超时", "0408"),
	/**
	 * 请求创建的资源已存在
	 */
	RESOURCE_CONFLICT("请求创建的资源已存在", "0409"),
	/**
	 * 图形验证码校验失败
	 */
	IMAGE_CODE_ERROR("图形验证码校验失败", "0410"),
	/**
	 * These four constants use five-digit codes such as "10000" and "00000" rather than the
	 * four-digit pattern of the others.
	 */
	IMAGE_CODE_SUCCESS("图片验证码校验成功", "10000"), IMAGE_CODE_REQUEST("需发送图片验码",
			"20000"), SMS_CODE_REQUEST("需发送短信验码", "30000"), SMS_SEND_SUCCESS(
			"短信发送成功", "00000"),

	/**
	 * 已超过每天最大发送次数
	 */
	SEND_LIMIT_ERROR("已超过每天最大发送次数", "0411"),
	/**
	 * 短信发送过于频繁
	 */
	SMS_SEND_ERROR("短信发送过于频繁", "0412"),;

	/**
	 * Lombok generates getCode and getMessage, which implement RspCode.
	 */
	@Getter private String code;
	@Getter private String message;

	/**
	 * The message comes before the code here, which is the reverse of the field order, so each
	 * constant lists its text first.
	 */
	EasycashRspCode(final String message, final String code) {
		this.code = code;
		this.message = message;
	}

	public static EasycashRspCode getEnum(String code) {
		// values() returns a fresh array on every call, so each lookup is a linear scan.
		for (EasycashRspCode e : values()) {
			// equals is called on the constant's non-null code, so a null argument just fails to
			// match and ends in null.
			if (e.getCode().equals(code)) {
				return e;
			}
		}
		return null;
	}
}
