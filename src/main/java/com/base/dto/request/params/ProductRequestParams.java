/*
 * Same fields as ProductRequest: tag id, paging ints and ab flag.
 */
package com.base.dto.request.params;

import com.base.dto.DtoSerializable;

public class ProductRequestParams extends DtoSerializable{

    public String tagId;

    /**
     * Primitive int, so it is 0 when never assigned.
     */
    public int pageNum;

    public int pageSize;

    public String ab;  //是否AB测试(1否 输出13个 2是 输出21个 )
}
