/*
 * Adds a public ConditionSearchProductRespBody field, accessed directly, to the fields inherited
 * from BaseResp.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.ConditionSearchProductRespBody;

public class ConditionSearchProductResp extends BaseResp {
    public ConditionSearchProductRespBody body;
}
