/*
 * Extends BaseResp with a public AccountDestroyRespBody body that is explicitly null when unset.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.response.respbody.AccountDestroyRespBody;

public class AccountDestroyResp extends BaseResp {
    public AccountDestroyRespBody body =null ;
}
