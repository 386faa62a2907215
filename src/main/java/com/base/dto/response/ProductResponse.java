/*
 * Product list payload: one entry per product, under the prodList key.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.ProductListbean;

import java.util.List;

public class ProductResponse extends DtoSerializable {

    public List<ProductListbean> prodList; // 产品列表
}
