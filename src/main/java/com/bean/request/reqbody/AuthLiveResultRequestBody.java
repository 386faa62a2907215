/*
 * Serializable holder of five public strings; checkScore is kept as text, not as a number.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class AuthLiveResultRequestBody implements Serializable {
   public String  userId;
   public String  appId;
   public String  checkScore;
   public String  bodyImg;
   public String  storeId;
}
