/*
 * Serializable holder of openid and openName, with the private fields declared after their
 * accessors; the getters and setters only read and assign.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class QueryByAppidReqBody implements Serializable {
    /**
     * With a fixed id, Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 2298726102261467503L;

    public String getOpenName() {
        return openName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    private String openid ;

    private String openName ;
}
