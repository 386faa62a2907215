/*
 * Static helpers that build a province|city|district string from a location result, URL-encode it
 * as UTF-8, and test whether a string counts as the "xxx" default.
 */
package com.fenledor.service;

import com.dalvolor.BDLocation;

import java.net.URLEncoder;

public class LocationListenerBuilder {

	/**
	 * 定位及解析结果回调接口
	 *  
	 *
	 */
	public interface LocationResultCallback {

		/**
		 * 定位及解析地址结果回调，在主线程
		 * @param bResult 是否定位成功
		 * @param result 定位结果，可能为 null
		 */
		public void onResult(boolean bResult, BDLocation result);
	}

	/**
	 * 组成 省|市|区/县 字符串格式
	 */
	public static String getArea(BDLocation result) {
		String province = result == null ? null : result.getProvince();
		String city = result == null ? null : result.getCity();
		String district = result == null ? null : result.getDistrict();

		// Only the province is checked. A null result or empty province gives "xxx"; province P,
		// city C and district D give "P|C|D".
		if (province == null || province.length() == 0 ) {
			return "xxx";
		} else {
			return province + '|' + city + '|' + district;
		}
	}

	/**
	 * utf-8 encoding
	 */
	public static String encodeArea(String area) {
		try {
			// '|' is encoded as %7C; any exception falls through to "xxx".
			return URLEncoder.encode(area,"utf-8");
		} catch (Exception e) {
		}
		return "xxx";
	}

	/**
	 * 判断是不是默认地址
	 */
	public static boolean isDefaultArea(String area) {
		if (area == null || area.length() == 0 || area.equals("xxx")) {
			return true;
		}
		return false;
	}

}
