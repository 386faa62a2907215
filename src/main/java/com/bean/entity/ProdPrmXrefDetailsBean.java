/*
 * Carries one application-material entry tied to a product id, with public fields and no equality
 * override.
 */
package com.bean.entity;

import java.io.Serializable;

public class ProdPrmXrefDetailsBean implements Serializable {

    public String applyMaterialDesc; //申请材料描述
    public String applyMaterialId; //申请材料编号
    public String applyMaterialName; //申请材料名称
    public String id;
    public String productId;
}
