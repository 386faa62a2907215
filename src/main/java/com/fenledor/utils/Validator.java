/*
 * Checks user-entered form values such as age, loan amount and term, phone number, ID card,
 * passwords, codes and feedback, and returns either the shared OKCHECK string or a user-facing
 * error message. Callers test the result with OKCHECK.equals, as the range checks do when they
 * chain through their basic check first. The numeric checks first accept anything isNumber
 * accepts, which uses Double parsing, and then re-parse as int for range limits.
 * checkApplyIntegrify reads the profile-completeness score cached by CacheManager instead of
 * taking an argument.
 */
package com.fenledor.utils;

import com.bean.response.respbody.LoginRespBody;
import com.net.CacheManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	// 通过 验证
	public static final String OKCHECK = "VALID DATA";

	/**
	 * 校验 年龄
	 *
	 * @param age
	 * @return 0~999 年龄 返回 "VALID DATA" 否则返回 "年龄超过范围"
	 */
	public static String checkAge(String age) {
		// Null, non-numeric and int-overflowing input all land in the catch and fall through to
		// the error; "999" passes, while "1000" and "-1" fail the range test.
		try {
			Integer i = Integer.parseInt(age);
			if (i >= 0 && i < 1000) {
				return OKCHECK;
			}
		} catch (Exception e) {
		}

		return "年龄超过范围";
	}

	/**
	 * 校验用户完整度高低 小于45分的做出提示
	 */
	public static String checkApplyIntegrify() {
		String integrifyString = CacheManager.me().getUserIntegrity();
		// Defaults to 0, so a missing or unparseable cached score counts as below 45 and yields
		// the prompt.
		int integrityCompliance = 0;
		if (null != integrifyString)
			try {
				integrityCompliance = Integer.parseInt(integrifyString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		if (integrityCompliance < 45) {// 如果用户完整度小于45分就提示
			return "个人资料不完整,请完成用户个人资料";
		}
		return OKCHECK;
	}

	/**
	 * 效验 图形验证码
	 *
	 * @param captcha
	 *            图形验证码
	 */
	public static String checkCaptcha(String captcha) {
		if (captcha == null || captcha.length() == 0) {
			return "图形验证码不正确";
		}
		return OKCHECK;
	}

	/**
	 * 校验 借款金额
	 *
	 * @param cash
	 */
	public static String checkCash(String cash) {
		if (!isNumber(cash)) {
			return "请输入金额";
		}
		return OKCHECK;
	}

	/**
	 * 校验 借款金额
	 */
	public static String checkCashApply(String cash, Integer min, Integer max) {
		// checkCash accepts decimals, so "12.5" passes here but fails the int parse below and
		// returns the out-of-range message.
		String flag = checkCash(cash);
		if (!OKCHECK.equals(flag)) {
			return flag;
		}

		Integer cashInt = null;
		try {
			cashInt = Integer.parseInt(cash);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
			return "金额超出范围";
		}


		// Both bounds are inclusive: with min 100 and max 500, 100 and 500 pass and 501 fails.
		if (cashInt < min || cashInt > max) {
			return "金额超出范围";
		}

		return OKCHECK;
	}

	/**
	 * 校验 借款期限
	 */
	public static String checkCashdate(String cashdate) {
		if (!isNumber(cashdate)) {
			return "日期不正确";
		}
		return OKCHECK;
	}

	/**
	 * 校验 借款期限 是否在范围内
	 */
	public static String checkCashdateApply(String cashdate, Integer min, Integer max) {
		String flag = checkCashdate(cashdate);
		if (!OKCHECK.equals(flag)) {
			return flag;
		}

		Integer cashdateInt = null;

		try {
			cashdateInt = Integer.parseInt(cashdate);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();

			return "期限超出范围";
		}


		// Same inclusive bounds as checkCashApply; "12.5" or "1e3" pass checkCashdate but fail the
		// int parse above.
		boolean isWrong = (cashdateInt < min || cashdateInt > max);
		if (isWrong) {
			return "期限超出范围";
		}

		return OKCHECK;
	}

	/**
	 * 校验 输入内容 如：反馈 校验 字数 只允许 500 字 之内 或者 其他
	 *
	 * @param feedback
	 */
	public static String checkFeedback(String feedback) {
		// Whitespace-only text counts as empty, but the 500 limit measures the untrimmed string in
		// UTF-16 chars.
		if (feedback == null || feedback.trim().length() == 0) {
			return "请填写反馈内容";
		}

		if (feedback.length() > 500) {
			return "给CEO的反馈信息太长了，需在500字以内";
		}

		return OKCHECK;
	}

	/**
	 * 校验 身份证
	 *
	 * @param idCard
	 */
	public static String checkIdentity(String idCard) {
		if (idCard == null) {
			return "身份证不正确";
		}
		String errorCode = null;
		try {
			 // IDCardValidate signals a valid number with an empty string; any non-empty text, or
			 // null left when it throws, yields the error.
			 errorCode = IDcardValidator.IDCard.IDCardValidate(idCard);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null != errorCode) {
			if (errorCode.length() == 0) {
				return OKCHECK;
			}
		}
		return "身份证不正确";
	}

	/**
	 * 校验 手机号码
	 *
	 * @param mobileNo
	 */
	public static String checkMobileNo(String mobileNo) {

		if (mobileNo == null || mobileNo.length() == 0) {
			return "请输入您的手机号";
		}

		// Trimmed length must be 11, and the regex below then requires the untrimmed value to be
		// exactly "1" plus ten digits, so "13800000000" passes and "23800000000" fails.
		if (mobileNo.trim().length() != 11) {
			return "请输入正确格式手机号";
		}

		if (!isNumber(mobileNo)) {
			return "请输入正确格式手机号";
		}

		if (!mobileNo.matches("[1]\\d{10}")) {
			return "请输入正确格式手机号";
		}
		return OKCHECK;

	}

	/**
	 * 校验 product ID
	 *
	 * @param productId
	 */
	public static String checkProductId(String productId) {
		if (productId == null || productId.length() == 0) {
			return "产品ID不存在";

		}
		return OKCHECK;
	}

	/**
	 * 校验 两次输入的密码
	 *
	 * @param password
	 * @param password2
	 */
	public static String checkPwd(String password, String password2) {
		// An empty or null password reports the same length message as a short one; both entries
		// must be at least 8 chars and equal.
		if (password == null || password.length() == 0 || password2 == null
				|| password2.length() == 0) {
			return "密码长度至少8个字符";
		}

		if (password.length() < 8 || password2.length() < 8) {
			return "密码长度至少8个字符";
		}

		if (!password2.equals(password)) {
			return "两次密码不一样";
		}
		return OKCHECK;
	}

	/**
	 * 校验 短信验证码
	 *
	 * @param smsCode
	 */
	public static String checkSmscode(String smsCode) {
		if (smsCode == null || smsCode.length() == 0) {
			return "手机验证码不正确";
		}
		return OKCHECK;
	}

	/**
	 * 校验 用户信息 在 LOGIN 返回的信息
	 *
	 * @param user
	 */
	public static String checkUser(LoginRespBody user) {
		if (user == null || user.getUserId() == null) {
			return "用户不存在";
		}
		return OKCHECK;
	}

	/**
	 * 效验 验证码
	 *
	 * @param inputCode
	 * @param uuid
	 */
	public static String checkVerfiCode(String inputCode, String uuid) {
		if (inputCode == null || inputCode.length() == 0 || uuid == null || uuid.length() == 0) {
			return "验证码不正确";
		}
		// Exact, case-sensitive comparison of the typed code against the uuid argument.
		if (!inputCode.equals(uuid)) {
			return "验证码不正确";
		}
		return OKCHECK;
	}

	/**
	 * 效验 验证码
	 *
	 * @param verifyCode
	 */
	public static String checkVerifyCode(String verifyCode) {
		if (verifyCode == null || verifyCode.length() == 0) {
			return "验证码不正确";
		}
		return OKCHECK;
	}

	/**
	 * 判断 是否 全是汉字
	 *
	 * @param str
	 */
	public static boolean isAllChinese(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		// Strips every char in U+4E00–U+9FA5; anything left, such as digits, spaces or Latin
		// letters, means false: "张三" becomes "" and returns true, while "张3" leaves "3" and
		// returns false.
		str = str.replaceAll("[\u4e00-\u9fa5]", "");
		return str.length() > 0 ? false : true;

	}

	/**
	 * 判断 是否 包含 汉字
	 *
	 * @param str
	 */
	public static boolean isContainChinese(String str){

		// True as soon as a single char in U+4E00–U+9FA5 occurs anywhere in the string.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts any form Double.parseDouble takes, including "-5", "1e3" and surrounding whitespace;
	 * shared by checkCash, checkCashdate and checkMobileNo.
	 */
	public static boolean isNumber(String numStr) {
		if (numStr == null || numStr.length() == 0) {
			return false;
		}
		boolean isDecimal = true;
		try {
			Double.parseDouble(numStr);
		} catch (NumberFormatException e) {
			isDecimal = false;
			e.printStackTrace();
		}
		return isDecimal;
	}

	/**
	 * Single-entry password check: 8 to 16 chars inclusive, with no char in the U+4E00–U+9FA5
	 * range.
	 */
	public static String checkPwd(String password) {
		if (password == null || password.length() == 0) {
			return "请输入您的密码";
		}

		if (password.length() <8 || password.length() >16) {
			return "请输入8-16位长度密码";
		}

		if (isContainChinese(password)) {
			return "您输入的密码包含中文";
		}

		return OKCHECK;
	}
}
