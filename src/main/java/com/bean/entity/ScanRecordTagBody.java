/*
 * Wraps a list of ProdTagBrief for ScanRecordBean, exposed through a plain getter and setter.
 */
package com.bean.entity;

import java.util.List;

public class ScanRecordTagBody {

    private List<ProdTagBrief> prodTagBriefList;

    public List<ProdTagBrief> getProdTagBriefList() {
        return prodTagBriefList;
    }

    public void setProdTagBriefList(List<ProdTagBrief> prodTagBriefList) {
        this.prodTagBriefList = prodTagBriefList;
    }

}
