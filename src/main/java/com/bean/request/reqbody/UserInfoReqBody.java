/*
 * Subclass of UserInfo that adds nothing except an explicit Serializable declaration.
 */
package com.bean.request.reqbody;

import com.bean.entity.UserInfo;

import java.io.Serializable;

public class UserInfoReqBody  extends UserInfo implements Serializable {
}
