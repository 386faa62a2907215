/*
 * Carries one order id string, matching PrivilegeRequest field for field.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "orderId": "e12b002be79cft43ft7dgw9"，
 * }
 */
public class PrivilegeRequestParams extends DtoSerializable {
    public String orderId;
}
