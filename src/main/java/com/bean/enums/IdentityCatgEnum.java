package com.bean.enums;

import java.io.Serializable;

/**
 * 用户身份类型分类.
 * 
 * @ClassName: IdentityCatgEnum.
 */
public final class IdentityCatgEnum implements Serializable {

	/**
	 * 学生.
	 */
	public static final String STUDENT = "0";

	/**
	 * 雇员.
	 */
	public static final String EMPLOYEE = "1";

	/**
	 * 自由职业.
	 */
	public static final String FREELANCER = "2";

	/**
	 * 创业中.
	 */
	public static final String ENTREPRENEUR = "3";

	/**
	 * 序列.
	 */
	private static final long serialVersionUID = 8933733218096167745L;
}
