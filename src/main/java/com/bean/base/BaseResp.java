package com.bean.base;

import java.io.Serializable;

/**
 * Response envelope: the header every response carries; subclasses add their body.
 */
public class BaseResp implements Serializable {

    /**
     * Null unless it is set or filled in when the response is read.
     */
    private RespHeader header;

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
