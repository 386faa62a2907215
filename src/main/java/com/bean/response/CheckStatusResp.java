/*
 * Extends BaseResp with one public CheckStatusRespBody body, which is null until assigned.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.CheckStatusRespBody;

public class CheckStatusResp extends BaseResp {
    public CheckStatusRespBody body ;
}
