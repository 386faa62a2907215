/*
 * Serializable BaseReq request carrying its MineApplyRecordsReqBody payload in a public field with
 * no accessors.
 */
package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.MineApplyRecordsReqBody;

import java.io.Serializable;

public class MineApplyRecordsIReq extends BaseReq implements Serializable {
    public MineApplyRecordsReqBody body;
}
