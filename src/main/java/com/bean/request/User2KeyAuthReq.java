/*
 * Serializable BaseReq request that keeps a User2KeyAutnReqBody payload private behind a plain
 * getter and setter pair.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.User2KeyAutnReqBody;

public class User2KeyAuthReq extends BaseReq implements java.io.Serializable{

	private User2KeyAutnReqBody body;

	public User2KeyAutnReqBody getBody() {
		return body;
	}

	public void setBody(User2KeyAutnReqBody body) {
		this.body = body;
	}

	


}
