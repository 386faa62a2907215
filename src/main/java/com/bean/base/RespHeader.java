/*
 * Serializable response-header bean holding the request date, time and serial number plus a
 * response code and message, all as strings. Its equals, hashCode and toString cover the same five
 * fields in the same way. Its NotNull marks are annotations only, and nothing here checks them.
 */
package com.bean.base;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class RespHeader implements Serializable {
    

    /**
     * Fixed serialization id; changing it breaks deserializing previously serialized responses.
     */
    private static final long serialVersionUID = -4188954119723302755L;
    /**
     *请求日期
     */
    @NotNull
    private String requestDate;
    /**
     *请求时间
     */
    @NotNull
    private String requestTime;
    /**
     *请求流水号
     */
    @NotNull
    private String requestId;
    /**
     *响应码
     */
    private String respCode;
    /**
     *响应码描述
     */
    private String respMsg;

    
    public String getRequestDate() {
        return requestDate;
    }

    
    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    
    public String getRequestTime() {
        return requestTime;
    }

    
    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    
    public String getRequestId() {
        return requestId;
    }

    
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    
    public String getRespCode() {
        return respCode;
    }

    
    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    
    public String getRespMsg() {
        return respMsg;
    }

    
    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check keeps subclass instances unequal to a plain RespHeader.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RespHeader that = (RespHeader) o;
        // respCode and respMsg take part too, so two responses for the same request date, time and
        // id but with different outcomes are unequal.
        return Objects.equals(requestDate, that.requestDate)
               && Objects.equals(requestTime, that.requestTime)
               && Objects.equals(requestId, that.requestId)
               && Objects.equals(respCode, that.respCode) && Objects.equals(respMsg, that.respMsg);
    }

    @Override
    public int hashCode() {
        // Keep this field list in step with equals so that equal headers hash alike.
        return Objects.hash(requestDate, requestTime, requestId, respCode, respMsg);
    }

    @Override
    public String toString() {
        // Renders like RespHeader{requestDate=..., respCode=..., ...}.
        return MoreObjects.toStringHelper(this)
                .add("requestDate", requestDate)
                .add("requestTime", requestTime)
                .add("requestId", requestId)
                .add("respCode", respCode)
                .add("respMsg", respMsg)
                
                .toString();
    }
}
