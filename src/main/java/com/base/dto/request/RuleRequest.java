/*
 * One page type field, held as a String such as "1".
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "pageType": "1",
 * }
 */
public class RuleRequest extends DtoSerializable {
    public String pageType;
}
