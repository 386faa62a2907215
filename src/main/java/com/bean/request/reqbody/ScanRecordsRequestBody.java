/*
 * Serializable holder of two public strings, appId and storeId, with no behavior.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ScanRecordsRequestBody  implements Serializable {
    public String appId ;
    public String storeId ;
}
