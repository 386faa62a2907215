/*
 * Profile completeness reply: the header comes from BaseResp, and the body can only be read, so
 * parsing fills it.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.IntegrityRespBody;

/**
 * 用户资料完整度-接口返回.
 */
public class IntegrityResp extends BaseResp {
    private IntegrityRespBody body;

    public IntegrityRespBody getBody() {
        return body;
    }
}
