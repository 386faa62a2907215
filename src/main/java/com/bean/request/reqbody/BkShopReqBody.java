/*
 * Serializable paging holder; unset pageNum and pageSize default to 0 and pageType to null.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class BkShopReqBody implements Serializable {
    public int pageNum ;
    public int pageSize ;
    public String pageType  ;
}
