package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * 请求示例：
 * {
 * "appName": "esg",
 * "appCode": "android",
 * "versionCode": 10001,
 * "versionName": 1.6.1,
 * "channel": "official"
 * }
 */
public class AppUpdateRequestParams extends DtoSerializable {

}
