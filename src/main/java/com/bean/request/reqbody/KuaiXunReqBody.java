/*
 * Serializable holder of one private string, isDispartProd, read and written through a plain
 * getter and setter.
 */
package com.bean.request.reqbody;

import java.io.Serializable;

public class KuaiXunReqBody implements Serializable {
    private String isDispartProd ;

    public String getIsDispartProd() {
        return isDispartProd;
    }

    public void setIsDispartProd(String isDispartProd) {
        this.isDispartProd = isDispartProd;
    }
}
