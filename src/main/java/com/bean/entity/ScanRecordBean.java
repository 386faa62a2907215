/*
 * Adds a product name and a tag body to ProdBriefInfo; the inherited equals ignores both.
 */
package com.bean.entity;

public class ScanRecordBean extends ProdBriefInfo {

    private String productName;

    public ScanRecordTagBody searchProdTagBirefRespBody;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
