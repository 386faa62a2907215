package com.base.dto.request;

import com.base.dto.DtoSerializable;

/**
 * {
 *     "pageType":1,      #页面类型 1：首页，暂时只有首页（必填）
 *     "pageSite":1         # 页面位置：1-7，首页有7个位置 （必填）
 * }
 *
 */
public class BannerNavRequest extends DtoSerializable {


    public String pageType;  //页面类型 1：首页

    /**
     * Kept as a string although the values are numbers 1 to 7.
     */
    public String pageSite; // 页面位置：1-7，首页有7个位置

}
