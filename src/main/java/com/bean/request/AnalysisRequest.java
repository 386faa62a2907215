/*
 * Carries several event IDs and a list of analytics record bodies in one request.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AnalysisReqBody;

import java.util.List;

public class AnalysisRequest extends BaseReq {
    /** 埋点动作ID（数组），可以一次发多个. **/
    public List<String> eventIds;
    /** 埋点数据 **/
    public List<AnalysisReqBody> records;

}
