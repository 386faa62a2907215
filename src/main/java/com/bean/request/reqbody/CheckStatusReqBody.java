/*
 * Serializable holder of five public string ids, including tagId, versionId and storeId, with no
 * validation.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class CheckStatusReqBody implements Serializable {
    public String tagId ;
    public String userId ;
    public String versionId ;
    public String storeId;
    public String productId;
}
