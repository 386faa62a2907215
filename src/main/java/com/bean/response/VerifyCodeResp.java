/*
 * Adds a VerifyCodeRespBody to the inherited BaseResp fields behind a getter and setter.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.VerifyCodeRespBody;

import java.io.Serializable;

public class VerifyCodeResp extends BaseResp implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -708430975083829237L;
    private VerifyCodeRespBody body;

    public VerifyCodeRespBody getBody() {
        return body;
    }

    public void setBody(VerifyCodeRespBody body) {
        this.body = body;
    }
}
