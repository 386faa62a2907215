/*
 * Holds a list of selected ProdBriefInfo entries behind a getter and setter, with a Guava toString
 * that lists them.
 */
package com.bean.response.respbody;

import com.bean.entity.ProdBriefInfo;
import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.List;

public class SelectedProdsRespBody implements Serializable {
    private static final long serialVersionUID = -1298904203628046914L;

    private List<ProdBriefInfo> selectedProds;

    public List<ProdBriefInfo> getSelectedProds() {
        return selectedProds;
    }

    public void setSelectedProds(List<ProdBriefInfo> selectedProds) {
        this.selectedProds = selectedProds;
    }

    /**
     * With no equals or hashCode override, two bodies compare by identity even when they hold the
     * same list.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("selectedProds", this.selectedProds)
                .toString();
    }
}
