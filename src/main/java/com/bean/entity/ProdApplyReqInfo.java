/*
 * Serializable wrapper exposing one public list of ProdPrqXrefDetailsBean entries.
 */
package com.bean.entity;

import java.io.Serializable;
import java.util.List;

/**根据产品id获取申办条件-对公*/

public class ProdApplyReqInfo implements Serializable {
    public List<ProdPrqXrefDetailsBean> prodPrqXrefDetails;
}
