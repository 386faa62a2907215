/*
 * Describes the result of one channel API action: a ChannelApiActionStatus code and message, the
 * ChannelType, the channel's own code and message, and a forwarded URL. All fields are private
 * with plain getters and setters; they start null and are never checked.
 */
package com.bean.response.respbody;

import com.bean.enums.ChannelApiActionStatus;
import com.bean.enums.ChannelType;

import java.io.Serializable;

public class ChannelApiActionRespBody implements Serializable {

    private static final long serialVersionUID = 4058734940940950976L;

    /**
     * The status is an enum and is kept apart from channelCode, which holds the channel's raw code
     * as a string.
     */
    private ChannelApiActionStatus code;

    private String message;

    private ChannelType type;

    private String channelCode;

    /**
     * Sits beside message, so the action's own text and the channel's text are kept separately.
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
