/*
 * Indicator dot state; setSelected writes the public isSelected flag.
 */
package com.fenledor.bean;

/**
 * 引导页指示点: 是否为当前页.
 */
public class DotBean {
    public boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
