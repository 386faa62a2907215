/*
 * Serializable holder of two public strings, maJiaTagId and appStoreId, with no behavior.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ABTestConfigureReqBody implements Serializable {
    public String maJiaTagId ;
    public String appStoreId ;
}
