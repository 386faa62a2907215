/*
 * Groups four parts of a product's details: basic info, operations info, apply-requirement info
 * and apply-material info. Equality, hashing and toString use only basicInfo and opsInfo, so two
 * bodies that differ only in the apply parts are equal and print alike.
 */
package com.bean.response.respbody;

import com.bean.baseobject.Objects;
import com.bean.entity.ProdApplyMaterialInfo;
import com.bean.entity.ProdApplyReqInfo;
import com.bean.entity.ProdBasicInfo;
import com.bean.entity.ProdOpsInfo;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ProdDtlRespBody implements Serializable {
    private static final long serialVersionUID = -5497181074156195873L;

    private ProdBasicInfo basicInfo;
    private ProdOpsInfo opsInfo;
    private ProdApplyReqInfo prodApplyReqInfo;
    private ProdApplyMaterialInfo prodApplyMaterialInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        ProdDtlRespBody that = (ProdDtlRespBody) o;

        // Because prodApplyReqInfo and prodApplyMaterialInfo are left out, a changed apply part
        // does not alter equality. Adding them here needs the same change in hashCode.
        return Objects.equals(this.basicInfo, that.basicInfo) && Objects.equals(this.opsInfo, that.opsInfo);
    }

    public ProdBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public ProdOpsInfo getOpsInfo() {
        return opsInfo;
    }

    public ProdApplyMaterialInfo getProdApplyMaterialInfo() {
        return prodApplyMaterialInfo;
    }

    public ProdApplyReqInfo getProdApplyReqInfo() {
        return prodApplyReqInfo;
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields that equals compares, or equal bodies could land in
        // different hash buckets.
        return Objects.hash(this.basicInfo, this.opsInfo);
    }

    public void setBasicInfo(ProdBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setOpsInfo(ProdOpsInfo opsInfo) {
        this.opsInfo = opsInfo;
    }

    public void setProdApplyMaterialInfo(ProdApplyMaterialInfo prodApplyMaterialInfo) {
        this.prodApplyMaterialInfo = prodApplyMaterialInfo;
    }

    public void setProdApplyReqInfo(ProdApplyReqInfo prodApplyReqInfo) {
        this.prodApplyReqInfo = prodApplyReqInfo;
    }

    @Override
    public String toString() {
        // Prints only the two fields used for equality; the apply parts never appear in the
        // output.
        return MoreObjects.toStringHelper(this)
                .add("basicInfo", this.basicInfo)
                .add("opsInfo", this.opsInfo)
                .toString();
    }
}
