/*
 * Holds authorization result fields. isAuthSuccess is true only when resCode equals "0000", and a
 * null resCode gives false.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class AuthorizationStatusRespBody implements Serializable {
    public String resCode;
    public String resMsg;
    public String authUrl;
    public String privilegeUrl;
    public String underreviewUrl;

    public boolean isAuthSuccess(){
        if("0000".equals(resCode)){
            return  true;
        }
        return  false;
    }
}
