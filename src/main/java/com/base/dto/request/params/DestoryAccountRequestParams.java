/*
 * Same single SMS code string field as DestoryAccountRequest.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class DestoryAccountRequestParams extends DtoSerializable {
    public String smsCode;
}
