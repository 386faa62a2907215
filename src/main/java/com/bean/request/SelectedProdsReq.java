package com.bean.request;

import com.bean.base.BaseReq;

/**
 * Declares no fields, so it carries only what BaseReq holds.
 */
public class SelectedProdsReq extends BaseReq {
    // req 所有字段都在base里, body为null
}
