/*
 * Tells whether to show the claim button, and for which order.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;

public class IsShowTabResponse extends DtoSerializable {

    public String isShow; // 1:显示领取按钮
    public String orderNo; // 订单号
}
