package com.bean.response;

import com.bean.base.BaseResp;

/**
 * 注册-接口返回; only the header is read.
 */
public class RegistrationResp extends BaseResp {
}
