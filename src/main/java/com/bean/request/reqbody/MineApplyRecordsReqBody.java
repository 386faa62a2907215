/*
 * Serializable wrapper around one pageableRequest object, exposed through a getter and setter.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class MineApplyRecordsReqBody implements Serializable {
    /**
     * Holds the reference passed to the setter and is null until the setter is called.
     */
    private pageableRequest pageableRequest ;

    public com.bean.request.reqbody.pageableRequest getPageableRequest() {
        return pageableRequest;
    }

    public void setPageableRequest(com.bean.request.reqbody.pageableRequest pageableRequest) {
        this.pageableRequest = pageableRequest;
    }
}
