/*
 * Abstract base that each item kind extends to supply its view type, layout resource and binding;
 * clicks do nothing and long presses return false unless overridden, and the context and data list
 * are public fields with no setters.
 */
package com.base.myadapter.provider;

import android.content.Context;

import com.base.myadapter.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * Item的ViewType
     */
    public abstract int viewType();

    /**
     * Item对应布局
     */
    public abstract int layout();

    /**
     * 控件赋值、绑定
     */
    public abstract void convert(V helper, T item, int position);

    /**
     * 点击事件
     */
    public void onClick(V helper, T item, int position) {

    }

    /**
     * 长按事件
     */
    public boolean onLongClick(V helper, T item, int position) {
        return false;
    }

    public List<T> mData;
}
