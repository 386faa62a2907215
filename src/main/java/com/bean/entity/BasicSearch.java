/*
 * Serializable search filter of three String fields with plain getters and setters; the loan
 * amount bounds are kept as text and are never parsed or checked against each other here.
 */
package com.bean.entity;

import java.io.Serializable;

public class BasicSearch implements Serializable {
    private String prodTypeId;
    private String maxLoanAmount;
    private String minLoanAmount;

    public String getMaxLoanAmount() {
        return maxLoanAmount;
    }

    public String getMinLoanAmount() {
        return minLoanAmount;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setMaxLoanAmount(String maxLoanAmount) {
        this.maxLoanAmount = maxLoanAmount;
    }

    public void setMinLoanAmount(String minLoanAmount) {
        this.minLoanAmount = minLoanAmount;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }
}
