/*
 * Serializable request extending BaseMsgReq that exposes its ModiflyPhoneCodeReqBody payload as a
 * public field.
 */
package com.bean.request;

import com.bean.base.BaseMsgReq;
import com.bean.request.reqbody.ModiflyPhoneCodeReqBody;

import java.io.Serializable;

public class ModiflyPhoneCodeReq extends BaseMsgReq implements Serializable {
   public ModiflyPhoneCodeReqBody body;
}
