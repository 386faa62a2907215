/*
 * Feedback request: the shared header from BaseReq plus a Feedback body that the caller sets.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.entity.Feedback;

/**
 * 意见反馈-接口请求.
 */
public class FeedbackReq extends BaseReq {
    private Feedback body;

    public Feedback getBody() {
        return body;
    }

    public void setBody(Feedback body) {
        this.body = body;
    }
}
