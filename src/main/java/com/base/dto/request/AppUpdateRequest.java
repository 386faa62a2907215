package com.base.dto.request;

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
public class AppUpdateRequest extends DtoSerializable {

}
