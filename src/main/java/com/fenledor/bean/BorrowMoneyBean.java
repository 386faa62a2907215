/*
 * Serializable holder for one product's display strings: a path plus productDesc, productEdu,
 * productName, productRate, productTime and productType. Plain getters and setters store and
 * return values unchanged, with no validation. Being Serializable lets it be passed as an Intent
 * or Bundle extra.
 */
package com.fenledor.bean;

import java.io.Serializable;

public class BorrowMoneyBean implements Serializable {

    private String path;
    private String productDesc;
    private String productEdu;
    private String productName;
    private String productRate;
    private String productTime;
    private String productType;

    public String getPath() {
        return path;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductEdu() {
        return productEdu;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductRate() {
        return productRate;
    }

    public String getProductTime() {
        return productTime;
    }

    public String getProductType() {
        return productType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductEdu(String productEdu) {
        this.productEdu = productEdu;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRate(String productRate) {
        this.productRate = productRate;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
