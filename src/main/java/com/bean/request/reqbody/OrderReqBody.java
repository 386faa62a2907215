/*
 * Takes all its state from OrderEntity and adds no fields or methods.
 */
package com.bean.request.reqbody;

import com.bean.entity.OrderEntity;

public class OrderReqBody extends OrderEntity {
}
