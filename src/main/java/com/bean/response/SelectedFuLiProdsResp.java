/*
 * Extends BaseResp with a list of ProdBriefInfo entries and defines value equality over both the
 * inherited state and that list.
 */
package com.bean.response;

import com.bean.base.BaseResp;
import com.bean.baseobject.Objects;
import com.bean.entity.ProdBriefInfo;
import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.List;

public class SelectedFuLiProdsResp extends BaseResp implements Serializable {
    private static final long serialVersionUID = 7744917474188131828L;
    private List<ProdBriefInfo> selectProdsBymq;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps equality symmetric: a subclass
        // instance never equals a SelectedFuLiProdsResp.
        if ((o == null) || (getClass() != o.getClass())) return false;
        // Delegating to super first makes two responses equal only when their BaseResp parts also
        // match.
        if (!super.equals(o)) return false;

        SelectedFuLiProdsResp that = (SelectedFuLiProdsResp) o;

        return Objects.equals(selectProdsBymq, that.selectProdsBymq);
    }

    public List<ProdBriefInfo> getSelectProdsBymq() {
        return selectProdsBymq;
    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash so that hashCode stays consistent with equals, which also
        // compares inherited state.
        return Objects.hash(super.hashCode(), selectProdsBymq);
    }

    public void setSelectProdsBymq(List<ProdBriefInfo> selectProdsBymq) {
        this.selectProdsBymq = selectProdsBymq;
    }

    @Override
    public String toString() {
        // Only the list is printed, under the label body; the inherited BaseResp fields do not
        // appear in the output.
        return MoreObjects.toStringHelper(this)
                .add("body", selectProdsBymq)
                .toString();
    }
}
