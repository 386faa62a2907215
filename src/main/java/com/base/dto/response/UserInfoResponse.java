/*
 * User info payload that wraps a single customer record in custRsp.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.CustRspBean;

public class UserInfoResponse extends DtoSerializable {

    public CustRspBean custRsp; // 用户信息
}
