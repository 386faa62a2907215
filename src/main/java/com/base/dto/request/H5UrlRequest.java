/*
 * Declares no fields, so it adds nothing to DtoSerializable.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class H5UrlRequest extends DtoSerializable {
}
