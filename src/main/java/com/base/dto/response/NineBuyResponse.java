/*
 * Payload for the 9.9 purchase section: its rule, the page of goods and the total count.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.RuleBean;

import java.util.List;

public class NineBuyResponse extends DtoSerializable {

    public RuleBean baseRule9yDtoRsp; // 9.9元购规则
    public List<GoodsBean> goodsList; // 商品列表
    public int total; // 总条数
}
