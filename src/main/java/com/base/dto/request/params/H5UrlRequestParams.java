/*
 * Declares no fields, like H5UrlRequest, adding nothing to DtoSerializable.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class H5UrlRequestParams extends DtoSerializable {
}
