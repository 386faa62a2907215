package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * @filename: FeedBackRequest
 * @description: 意见反馈参数
 */
public class FeedBackRequest extends DtoSerializable {
    public String content;          // 反馈内容
    /**
     * Free text; nothing here checks that it is a phone number.
     */
    public String contactMobile;    // 联系方式
}
