/*
 * Serializable record of a user id, mobile number, password and status code, kept in private
 * fields behind getters and setters. The password accessors are named getPassword and setPassword
 * but read and write the userPasswd field. Code that works by accessor name and code that works by
 * field name therefore see different names for the same value.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class QueryByBodyRespBody implements Serializable{
	 private static final long serialVersionUID = -4706620853482952226L;
	 private String userId;     //用户标识
	 private String mobNo;      //手机号
	 private String userPasswd; //密码
	 private String statusCode; //状态代码
	 
    public String getMobNo() {
        return mobNo;
    }

    public String getPassword() {
        return userPasswd;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public void setPassword(String userPasswd) {
        this.userPasswd = userPasswd;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
