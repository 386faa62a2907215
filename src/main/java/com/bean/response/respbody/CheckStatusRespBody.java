/*
 * Holds a status value, a status field and a guide URL; CheckAuditStatusWorker caches value.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class CheckStatusRespBody implements Serializable {

    public String value;//审核状态值
    public String status;//状态字段
    public String guideUrl;//引导链接
}
