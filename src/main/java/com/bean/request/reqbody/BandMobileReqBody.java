/*
 * Serializable holder pairing an openId and an openName with a nested RegistrationReqBody, exposed
 * through plain getters and setters.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class BandMobileReqBody implements Serializable {
    private String openId;
    private String openName;
    /**
     * Kept by reference, so later changes to the object passed to the setter show up here.
     */
    private RegistrationReqBody registerBody;

    public String getOpenId() {
        return openId;
    }

    public String getOpenName() {
        return openName;
    }

    public RegistrationReqBody getRegisterBody() {
        return registerBody;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public void setRegisterBody(RegistrationReqBody registerBody) {
        this.registerBody = registerBody;
    }
}
