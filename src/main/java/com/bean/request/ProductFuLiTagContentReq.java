/*
 * BaseReq request that keeps its four string parameters directly on the request instead of in a
 * body object. Each one is set and read through plain accessors with no checks, and any that are
 * never set stay null.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class ProductFuLiTagContentReq extends BaseReq {
    private String majia;
    private String channelId;
    private String tag;
    private String area;

    public String getArea() {
        return this.area;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getMajia() {
        return this.majia;
    }

    public String getTag() {
        return this.tag;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMajia(String majia) {
        this.majia = majia;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
