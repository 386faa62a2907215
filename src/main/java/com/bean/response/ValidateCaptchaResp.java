/*
 * Adds a public ValidateCaptchaBody field, read and assigned directly, to the BaseResp fields.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.ValidateCaptchaBody;

public class ValidateCaptchaResp extends BaseResp {
    public ValidateCaptchaBody body;
}
