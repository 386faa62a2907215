package com.bean.base;

import java.io.Serializable;

/**
 * Request envelope with a ReqMsgHeader; subclasses add a public body.
 */
public class BaseMsgReq implements Serializable {
    /**
     * Public field that stays null until a caller assigns it.
     */
    public ReqMsgHeader header;
}
