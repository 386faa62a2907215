/*
 * Describes one product tag by id, group and name, and serves as the element type of the tag lists
 * in ProdBriefInfo and ScanRecordTagBody. Equality, hashing and toString all use the three fields.
 * Only the id setter normalizes input: blank ids become null, while group and name are stored as
 * given, so an empty name stays distinct from an unset one.
 */
package com.bean.entity;

import com.bean.baseobject.Objects;
import com.google.common.base.MoreObjects;

import java.io.Serializable;

public class ProdTagBrief implements Serializable {

    private static final long serialVersionUID = -3158471565701595560L;

    private String prodTypeId;

    private String prodTypeGroup;

    private String prodTypeName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProdTagBrief other = (ProdTagBrief) obj;
        if (!Objects.equals(prodTypeId, other.prodTypeId)) {
            return false;
        }
        if (!Objects.equals(prodTypeGroup, other.prodTypeGroup)) {
            return false;
        }
        if (!Objects.equals(prodTypeName, other.prodTypeName)) {
            return false;
        }
        return true;
    }

    public String getProdTypeGroup() {
        return prodTypeGroup;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(prodTypeId, prodTypeGroup, prodTypeName);
    }

    public void setProdTypeGroup(String prodTypeGroup) {
        this.prodTypeGroup = prodTypeGroup;
    }

    public void setProdTypeId(String prodTypeId) {
        // Whitespace-only ids such as " " are stored as null. Non-blank ids keep any surrounding
        // spaces.
        this.prodTypeId = (null != prodTypeId && "".equals(prodTypeId.trim())) ? null : prodTypeId;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("prodTypeId", prodTypeId).add("prodTypeGroup", prodTypeGroup)
                .add("prodTypeName", prodTypeName).toString();
    }

}
