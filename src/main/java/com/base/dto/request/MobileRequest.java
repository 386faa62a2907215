/*
 * One public mobile string; an unassigned instance keeps it null.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "mobile": "18700000000"
 * }
 */
public class MobileRequest extends DtoSerializable {

    public String mobile;
}
