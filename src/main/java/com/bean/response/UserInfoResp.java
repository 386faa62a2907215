/*
 * Declares no fields of its own, adding only the Serializable marker to BaseResp.
 */
package com.bean.response;

import com.bean.base.BaseResp;

import java.io.Serializable;

public class UserInfoResp extends BaseResp implements Serializable {
}
