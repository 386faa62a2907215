/*
 * Serializable BaseReq request holding a ChannelApiRegistratReqBody privately behind a getter and
 * setter.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.ChannelApiRegistratReqBody;

public class ChannelApiIReq extends BaseReq implements java.io.Serializable{

	/**
	 * A fixed serial version keeps earlier serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 7881732663162063074L;
	
	private ChannelApiRegistratReqBody body;

	public ChannelApiRegistratReqBody getBody() {
		return body;
	}

	public void setBody(ChannelApiRegistratReqBody body) {
		this.body = body;
	}

	
   
}
