/*
 * Pairs the BaseResp fields with a public AnalysisRespBody field that callers read and write
 * directly.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.AnalysisRespBody;

public class AnalysisResponse extends BaseResp {
    public AnalysisRespBody body;
}
