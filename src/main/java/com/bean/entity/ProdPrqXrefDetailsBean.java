/*
 * Carries one application-condition entry tied to a product id, with public fields and no equality
 * override.
 */
package com.bean.entity;

import java.io.Serializable;

public class ProdPrqXrefDetailsBean implements Serializable {


    public String applyReqDesc;//申请条件描述
    public String applyReqId; //申请条件编号
    public String applyReqName; //申请条件名称
    public String id;
    public String productId;//产品编号

}
