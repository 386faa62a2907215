package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * }
 */
public class UserInfoRequest extends DtoSerializable {
}
