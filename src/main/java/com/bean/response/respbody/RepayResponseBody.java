/*
 * Serializable holder for the amount still waiting to be repaid, kept as a string.
 */
package com.bean.response.respbody;

import java.io.Serializable;

public class RepayResponseBody implements Serializable {

    /**
     * 待还款的金额
     */
    public String waitRepayAmt;

}
