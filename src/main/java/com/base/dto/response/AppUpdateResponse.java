/*
 * Update check payload: the latest version, whether the update is forced, the download link and
 * the change notes.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

import java.util.List;

public class AppUpdateResponse extends DtoSerializable {

    public String verNum; // 最新版本号，如 1.0.3
    public String isForceUpdate; // Y表示强制更新
    public String downUrl; // 安装包下载地址
    public List<String> logList; // 更新说明
}
