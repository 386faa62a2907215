/*
 * Serializable node of an area tree. Each node holds a number, name, type, its parent's number and
 * a list of child nodes of the same class, so areas can nest to any depth. The fields are public
 * and also have getters and setters.
 */
package com.fenledor.bean;

import java.io.Serializable;
import java.util.List;

public class CityAreaBean implements Serializable {

    public String areaNo;
    public String areaName;
    public String areaType;
    public String parentNo;
    /**
     * Child areas. The list is null until set, and because it holds the same class the tree has no
     * fixed depth.
     */
    public List<CityAreaBean> children;


    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getParentNo() {
        return parentNo;
    }

    public List<CityAreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityAreaBean> children) {
        this.children = children;
    }

}
