package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class ShopListRequest extends DtoSerializable{


    public String pageType;  //页面类型

    public int pageNum; //页码 默认1

    /**
     * Both paging fields default to 0 when unset.
     */
    public int pageSize; // 一页10条

    public String goodsType; // 类型
}
