package com.bean.request.reqbody;

import java.io.Serializable;

/**
 * bodyReq.
 * 
 * @ClassName: AddReceiveAddressReqBody
 */
public class AddReceiveAddressReqBody implements Serializable {

	/**
	 * id.
	 */
	public String id;

	/**
	 * 收件人姓名.
	 */
	public String addrName;

	/**
	 * 收件人手机.
	 */
	public String addrMobile;

	/**
	 * 省份.
	 */
	public String addrProv;

	/**
	 * 城市.
	 */
	public String addrCity;

	/**
	 * 区县.
	 */
	public String addrDist;

	/**
	 * 详细地址.
	 */
	public String addrDetail;
	/**
	 *是否为默认地址
	 */
	public String isDefault;
}
