/*
 * Has the same fields and accessors as ChannelApiActionRespBody: a status enum and message, the
 * ChannelType, the channel's raw code and message, and a forwarded URL. All of them start null and
 * are set through plain setters without checks.
 */
package com.bean.response.respbody;

import com.bean.enums.ChannelApiActionStatus;
import com.bean.enums.ChannelType;

import java.io.Serializable;

public class ChannelApiH5TransRespBody implements Serializable {

    private static final long serialVersionUID = 4058734940940950976L;

    /**
     * Holds the status as an enum, apart from channelCode, which keeps the channel's own code as a
     * string.
     */
    private ChannelApiActionStatus code;

    private String message;

    private ChannelType type;

    private String channelCode;

    /**
     * Kept separate from message, so the channel's text does not overwrite the action's text.
     */
    private String channelMessage;
    /**
     * H5转换
     */
    private String forwardedUrl;

    public String getForwardedUrl() {
        return forwardedUrl;
    }

    public void setForwardedUrl(String forwardedUrl) {
        this.forwardedUrl = forwardedUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelMessage() {
        return channelMessage;
    }

    public void setChannelMessage(String channelMessage) {
        this.channelMessage = channelMessage;
    }

    public ChannelApiActionStatus getCode() {
        return code;
    }

    public void setCode(ChannelApiActionStatus code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

}
