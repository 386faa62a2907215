/*
 * Serializable holder of a boxed userId plus name and idNo as strings.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class User2KeyAutnReqBody implements Serializable {
    public Long userId ;
    public String name ;
    public String idNo ;
}
