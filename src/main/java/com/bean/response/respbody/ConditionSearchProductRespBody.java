/*
 * Holds the searched products as a public list of ProdBriefInfo, accessed directly.
 */
package com.bean.response.respbody;

import com.bean.entity.ProdBriefInfo;

import java.util.List;

public class ConditionSearchProductRespBody {
    public List<ProdBriefInfo> searchedProds;
}
