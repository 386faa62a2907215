package com.base.dto.response;

import com.base.dto.DtoSerializable;

/**
 * pageType is taken as sent, and values other than a or b are not rejected here.
 */
public class PageTypeResponse extends DtoSerializable {

    public String pageType; // a 或 b
}
