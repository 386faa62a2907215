/*
 * Web page addresses for product details, orders, bank cards and the lottery.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class H5UrlResponse extends DtoSerializable {

    public String productDetailsUrl; // 商品详情页
    public String orderListUrl; // 订单列表页
    public String bankListUrl; // 银行卡列表页
    public String oneLotteryUrl; // 抽奖页
}
