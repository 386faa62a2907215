/*
 * Carries one request's action type, key, product and vendor identifiers, and a parameter map
 * keyed by ParamType. All of these are plain settable properties that start null and are never
 * validated.
 */
package com.bean.request.ws;

import com.bean.enums.ParamType;

import java.io.Serializable;
import java.util.Map;

public class AutoCommonReqBody implements Serializable {
    private String actionType;
    private String key;
    /**
     * Values are untyped Objects, so each reader must cast them according to their ParamType key.
     * The setter keeps the caller's map reference, so later changes to that map show through
     * getParam.
     */
    private Map<ParamType, Object> param;
    private String productId;
    private String vendorId;

    public String getActionType() {
        return actionType;
    }

    public String getKey() {
        return key;
    }

    public Map<ParamType, Object> getParam() {
        return param;
    }

    public String getProductId() {
        return productId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParam(Map<ParamType, Object> param) {
        this.param = param;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
