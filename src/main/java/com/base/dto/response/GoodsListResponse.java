/*
 * Goods list payload: the returned items plus the server's total item count.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;

import java.util.List;

public class GoodsListResponse extends DtoSerializable {

    public List<GoodsBean> goodsList; // 商品列表
    public int total; // 总条数
}
