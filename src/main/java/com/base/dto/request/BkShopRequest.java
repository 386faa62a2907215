package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class BkShopRequest extends DtoSerializable{

    public String pageType;  //页面类型 1：首页

    public int pageNum; //页码 默认1

    /**
     * An int, so an unset page size goes out as 0, not absent.
     */
    public int pageSize; // 一页5条

}
