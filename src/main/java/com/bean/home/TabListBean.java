/*
 * Read-only tab entry: name and path have no setters, so they are filled by reflection-based
 * parsing or stay null.
 */
package com.bean.home;

import java.io.Serializable;

/**
 * 首页tab: 名称和图片地址.
 */
public class TabListBean implements Serializable {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
