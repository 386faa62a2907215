/*
 * Serializable wrapper exposing one public list of ProdPrmXrefDetailsBean entries.
 */
package com.bean.entity;

import java.io.Serializable;
import java.util.List;

/**根据产品id获取申办材料-对公*/

public class ProdApplyMaterialInfo implements Serializable {
    public List<ProdPrmXrefDetailsBean> prodPrmXrefDetails;
}
