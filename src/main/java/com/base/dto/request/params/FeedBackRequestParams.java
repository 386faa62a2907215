package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * @filename: FeedBackRequestParams
 * @description: 意见反馈参数
 */
public class FeedBackRequestParams extends DtoSerializable {
    public String content;          // 反馈内容
    /**
     * Free text; no format check happens in this class.
     */
    public String contactMobile;    // 联系方式
}
