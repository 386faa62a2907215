/*
 * Serializable request that declares no fields of its own beyond inherited BaseReq state.
 */
package com.bean.request;

import com.bean.base.BaseReq;

import java.io.Serializable;

public class BuguobaopeiEntryQueryReq extends BaseReq implements Serializable {
}
