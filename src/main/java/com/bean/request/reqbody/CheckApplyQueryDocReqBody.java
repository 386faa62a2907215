/*
 * Serializable holder of one public string userId, which is null until assigned.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class CheckApplyQueryDocReqBody  implements Serializable {
    public String userId ;
}
