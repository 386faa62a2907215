package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * -
 */
public class NoDataRequestParams extends DtoSerializable {


}
