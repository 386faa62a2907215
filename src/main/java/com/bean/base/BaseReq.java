package com.bean.base;

import java.io.Serializable;

/**
 * Request envelope: the header every request carries; subclasses add their body.
 */
public class BaseReq implements Serializable {

    /**
     * Null until setHeader is called. Nothing in this class builds a default header.
     */
    private ReqHeader header;

    public ReqHeader getHeader() {
        return header;
    }

    public void setHeader(ReqHeader header) {
        this.header = header;
    }
}
