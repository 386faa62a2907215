/*
 * Data holder whose one public field is the SMS code string.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class DestoryAccountRequest extends DtoSerializable {
    public String smsCode;
}
