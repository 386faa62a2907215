package com.bean.request;

import com.bean.base.BaseReq;
import com.bean.request.reqbody.AppStartUpInfoReqBody;

/**
 * app启动后初始化信息.
 * 
 * @ClassName: AppStartUpInfoReq
 */
public class AppStartUpInfoReq extends BaseReq {

	/**
	 * Stays null until setBody is called.
	 */
	private AppStartUpInfoReqBody body;
	
	/**
     * Get the body.
     * 
     * @return AppStartUpInfoReqBody
     */
    public AppStartUpInfoReqBody getBody() {
        // May return null if the body was never set.
        return body;
    }

    /**
     * Set the body.
     * 
     * @param body
     *            AppStartUpInfoReqBody
     */
	public void setBody(AppStartUpInfoReqBody body) {
		this.body = body;
	}        
    
}
