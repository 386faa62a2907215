/*
 * Serializable holder of five public identity-related strings, including userId, idNo and name,
 * with no validation.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class AuthIdentityBody implements Serializable {
    public String deviceInfo ;
    public String idInfo ;
    public String userId ;
    public String idNo ;
    public String name ;
}
