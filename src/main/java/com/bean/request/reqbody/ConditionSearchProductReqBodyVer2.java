/*
 * Serializable filter holder whose fields are all strings, so the two loan-amount bounds get no
 * numeric or ordering check here.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class ConditionSearchProductReqBodyVer2 implements Serializable {

    /**
     * With a fixed id, Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = -1443757995477805801L;
    
    /**
     * 地区
     */
    public String area = null;

    /**
     * 渠道
     */
    public String channelId = null;
    
    /**
     * 贷款额度最大值
     */
    public String maxLoanAmount;

    /**
     * 贷款额度最小值
     */
    public String minLoanAmount;
    
    /**
     * 贷款产品类型
     */
    public String prodTypeId;
    
    public String mj = null;
    
    
}
