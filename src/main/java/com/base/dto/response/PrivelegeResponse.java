/*
 * Carries only the address of the benefit claim page.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class PrivelegeResponse extends DtoSerializable {

    public String redirectUrl; // 权益领取页
}
