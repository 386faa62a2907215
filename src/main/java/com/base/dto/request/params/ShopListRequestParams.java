/*
 * Page type, paging ints and goods type, matching ShopListRequest.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class ShopListRequestParams extends DtoSerializable{


    public String pageType;  //页面类型

    /**
     * Primitive ints here are 0 when left unset.
     */
    public int pageNum; //页码 默认1

    public int pageSize; // 一页10条

    public String goodsType; // 类型
}
