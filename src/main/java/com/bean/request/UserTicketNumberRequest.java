/*
 * Request that adds no fields, so everything it sends comes from BaseReq.
 */
package com.bean.request;

import com.bean.base.BaseReq;

public class UserTicketNumberRequest extends BaseReq {
}
