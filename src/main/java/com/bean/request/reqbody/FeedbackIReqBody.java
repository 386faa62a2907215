package com.bean.request.reqbody;

import com.bean.entity.Feedback;

/**
 * FeedbackI提交
 * 
 * @ClassName: FeedbackIReqBody
 */
public class FeedbackIReqBody extends Feedback {

}
