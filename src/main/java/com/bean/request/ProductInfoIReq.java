/*
 * Request that adds no fields of its own beyond those inherited from BaseReq.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class ProductInfoIReq extends BaseReq {
    //产品基本信息的请求

}
