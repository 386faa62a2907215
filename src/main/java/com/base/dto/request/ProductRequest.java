/*
 * Tag id, paging ints and an ab flag string; unset ints stay 0.
 */
package com.base.dto.request;

import com.base.dto.DtoSerializable;

public class ProductRequest extends DtoSerializable{

    public String tagId;

    public int pageNum;

    public int pageSize;

    public String ab;  //是否AB测试(1否 输出13个 2是 输出21个 )
}
