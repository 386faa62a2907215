/*
 * Serializable carrier for three URL strings, exposed both as public fields and through matching
 * getters and setters that read and write them unchanged.
 */
package com.bean.entity;

import java.io.Serializable;

public class BaiRongParamBean implements Serializable{
    /**
     * The fields are public, so callers can skip the accessors; both routes read and write the
     * same values.
     */
    public String findUrl;
    public String loanUrl;
    public String loanLogUrl;

    public String getFindUrl() {
        return findUrl;
    }

    public String getLoanUrl() {
        return loanUrl;
    }

    public String getLoanLogUrl() {
        return loanLogUrl;
    }

    public void setFindUrl(String findUrl) {
        this.findUrl = findUrl;
    }

    public void setLoanUrl(String loanUrl) {
        this.loanUrl = loanUrl;
    }

    public void setLoanLogUrl(String loanLogUrl) {
        this.loanLogUrl = loanLogUrl;
    }
}
