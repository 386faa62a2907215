/*
 * Declares no fields of its own, so it carries only what BaseResp defines.
 */
package com.bean.response;

import com.bean.base.BaseResp;

public class FeedbackResp extends BaseResp {

}
