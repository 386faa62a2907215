/*
 * Serializable holder of a single userId, kept as a string rather than a number.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class UserIdRequestBody  implements Serializable {
    public String userId ;
}
