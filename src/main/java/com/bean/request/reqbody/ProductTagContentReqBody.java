/*
 * Serializable holder of area, channelId and mj as private strings, reached only through plain
 * getters and setters that neither copy nor check the values.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ProductTagContentReqBody implements Serializable {
    private String area ;

    private String channelId ;

    private String mj ;

    public String getArea() {
        return area;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMj() {
        return mj;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }
}
