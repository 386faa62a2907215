/*
 * Serializable holder of two boxed ids and five strings; unset Long ids stay null.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ChannelApiH5TransReqBody implements Serializable {

    public Long userId;
    public Long productId;
    public String mobile;
    public String username;
    public String card;
    public String channelUserCode;
    public String channelServiceName;
}
