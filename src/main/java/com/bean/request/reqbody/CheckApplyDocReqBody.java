/*
 * Serializable holder of fifteen public string fields; the amounts, rate, period, date and time
 * all stay as unparsed text.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class CheckApplyDocReqBody  implements Serializable {
    public String userId ;
    public String productId ;
    public String name ;
    public String creditCard ;
    public String idNo ;
    /**
     * Money and rate values are strings, so neither format nor scale is enforced here.
     */
    public String loanAmountPaidIn ;
    public String loanLimitApply ;
    public String loanPeriod ;
    public String monthRate ;
    public String transDate ;
    public String transTime ;
    public String stat;
    public String productName;
    public String id ;
    public String education ;
}
