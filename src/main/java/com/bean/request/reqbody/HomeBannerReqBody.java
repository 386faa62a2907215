/*
 * Serializable holder of a single public string pageType, which is null until set.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class HomeBannerReqBody implements Serializable {
    public String pageType ;
}
