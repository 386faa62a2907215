/*
 * Reuses UserInfo as a response body type, adding only the Serializable marker.
 */
package com.bean.response.respbody;

import com.bean.entity.UserInfo;

import java.io.Serializable;

public class UserInfoIRespBody extends UserInfo implements Serializable{
}
