/*
 * Carries one order id string and no other field of its own.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "orderId": "e12b002be79cft43ft7dgw9"，
 * }
 */
public class PrivilegeRequest extends DtoSerializable {
    public String orderId;
}
