/*
 * Base request extended with one SMS tag ID, exposed through a plain getter and setter.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class SmsVcReq extends BaseReq {

    /**
	 * serialVersionUID.
	 */
    private static final long serialVersionUID = -6781873567902189435L;
    private String smsTagId;

    public String getSmsTagId() {
        return smsTagId;
    }

    /**
     * Stored exactly as set; there is no blank-to-null normalisation here.
     */
    public void setSmsTagId(String smsTagId) {
        this.smsTagId = smsTagId;
    }
}
