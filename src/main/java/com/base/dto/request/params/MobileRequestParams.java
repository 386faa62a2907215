/*
 * Same single mobile string field as MobileRequest, null until assigned.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "mobile": "18700000000"
 * }
 */
public class MobileRequestParams extends DtoSerializable {

    public String mobile;
}
