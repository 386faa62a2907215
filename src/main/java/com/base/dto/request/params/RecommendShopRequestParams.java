package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class RecommendShopRequestParams extends DtoSerializable {


    public String pageType;  //页面类型 1：首页

    public int pageNum; //页码 默认1

    /**
     * An int, so an unset page size is sent as 0.
     */
    public int pageSize; // 一页10条

}
