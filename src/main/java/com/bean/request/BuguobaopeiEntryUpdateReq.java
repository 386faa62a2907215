/*
 * Serializable request that adds nothing to BaseReq, so all of its data is inherited.
 */
package com.bean.request;

import com.bean.base.BaseReq;

import java.io.Serializable;

public class BuguobaopeiEntryUpdateReq extends BaseReq implements Serializable {
}
