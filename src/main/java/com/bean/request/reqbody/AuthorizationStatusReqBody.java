/*
 * Serializable holder of a single boxed userId, which stays null when unset.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class AuthorizationStatusReqBody implements Serializable {
    public Long userId ;
}
