/*
 * Reply that lists featured products for a tag; this class adds only a body getter on top of
 * BaseResp.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.SelectedProdsRespBody;

/**
 * 标签精选产品-接口返回.
 */
public class SelectedProdsResp extends BaseResp {
    private SelectedProdsRespBody body;

    public SelectedProdsRespBody getBody() {
        return body;
    }
}
