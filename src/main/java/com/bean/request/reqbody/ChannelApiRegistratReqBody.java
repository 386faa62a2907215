/*
 * Adds nothing to ChannelApiRegistratEntity except a fixed serialVersionUID for serialization.
 */
package com.bean.request.reqbody;

import com.bean.entity.ChannelApiRegistratEntity;

public class ChannelApiRegistratReqBody extends ChannelApiRegistratEntity {

    private static final long serialVersionUID = -8761112005349947626L;
    
}
