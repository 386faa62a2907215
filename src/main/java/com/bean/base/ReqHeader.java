/*
 * Serializable request-header bean holding the service name, channel, device details, charset,
 * request date, time and serial number as plain strings. The NotNull marks are only annotations:
 * nothing in this class checks them, so every setter accepts null. equals, hashCode and toString
 * all cover the same eight fields. Two headers are therefore equal exactly when every field
 * matches, with nulls included.
 */
package com.bean.base;

import com.bean.baseobject.Objects;
import com.bean.util.NotNull;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ReqHeader implements Serializable {
    

    /**
     * Fixed serialization id; changing it makes headers serialized with the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6625621503857042249L;
    /**
     *服务名
     */
    @NotNull
    private String service;
    /**
     * 渠道代码
     */
    private String channel;
    /**
     * 设备IP
     */
    private String deviceIp;
    /**
     * 设备信息
     */
    private String deviceInfo;
    /**
     *报文编码名称
     */
    @NotNull
    private String inputCharset;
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

    
    public String getService() {
        return service;
    }

    
    public void setService(String service) {
        this.service = service;
    }

    
    public String getChannel() {
        return channel;
    }

    
    public void setChannel(String channel) {
        this.channel = channel;
    }

    
    public String getDeviceIp() {
        return deviceIp;
    }

    
    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    
    public String getDeviceInfo() {
        return deviceInfo;
    }

    
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    
    public String getInputCharset() {
        return inputCharset;
    }

    
    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ReqHeader, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReqHeader reqHeader = (ReqHeader) o;
        // Each field is compared null-tolerantly: two null channels count as equal, while a null
        // channel against "web" does not.
        return Objects.equals(service, reqHeader.service)
               && Objects.equals(channel, reqHeader.channel)
               && Objects.equals(deviceIp, reqHeader.deviceIp)
               && Objects.equals(deviceInfo, reqHeader.deviceInfo)
               && Objects.equals(inputCharset, reqHeader.inputCharset)
               && Objects.equals(requestDate, reqHeader.requestDate)
               && Objects.equals(requestTime, reqHeader.requestTime)
               && Objects.equals(requestId, reqHeader.requestId);
    }

    @Override
    public int hashCode() {
        // The hash comes from Arrays.hashCode over the fields in this order. When a field is added
        // to equals, add it here too so that equal headers keep sharing a hash.
        return Objects.hash(service, channel, deviceIp, deviceInfo, inputCharset, requestDate,
            requestTime, requestId);
    }

    @Override
    public String toString() {
        // The Guava helper renders something like ReqHeader{service=x, channel=null, ...},
        // printing null fields as null.
        return MoreObjects.toStringHelper(this)
                .add("service", service)
                .add("channel", channel)
                .add("deviceIp", deviceIp)
                .add("deviceInfo", deviceInfo)
                .add("inputCharset", inputCharset)
                .add("requestDate", requestDate)
                .add("requestTime", requestTime)
                .add("requestId", requestId)
                
                .toString();
    }

}
