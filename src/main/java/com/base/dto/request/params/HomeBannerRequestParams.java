package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * {
 *     "pageType":1      #页面类型 1：首页，暂时只有首页（必填）
 * }
 *
 */
public class HomeBannerRequestParams extends DtoSerializable {



    /**
     * Has no pageSite field, unlike HomeBannerRequest.
     */
    public String pageType;  //页面类型 1：首页


}
