package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

/**
 * {
 *     "pageType":1,      #页面类型 1：首页，暂时只有首页（必填）
 *     "pageSite":1         # 页面位置：1-4，首页有4个位置 （必填）
 * }
 *
 */
public class BannerNavRequestParams extends DtoSerializable {


    public String pageType;  //页面类型 1：首页

    /**
     * Values 1 to 4 here, unlike the 1 to 7 range of BannerNavRequest.
     */
    public String pageSite; // 页面位置：1-4，首页有4个位置

}
