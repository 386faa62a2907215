package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * {
 *     "pageSite":1         # 页面位置：1-7，首页有7个位置 （必填）
 * }
 *
 */
public class HomeBannerRequest extends DtoSerializable {



    public String pageType;  //页面类型 1：首页


    /**
     * Values 1 to 7 as a string, one per home page slot.
     */
    public String pageSite;  //页面位置：1-7，首页有7个位置

}
