/*
 * Abstract binding for the shop layout that exposes its two views as final fields, which the
 * concrete subclass's constructor sets. Each static inflate or bind overload without a component
 * forwards to the matching one with DataBindingUtil's default component. That overload hands the
 * layout id to ViewDataBinding, either to inflate the layout or to look up the binding of an
 * existing view.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledor.R;

/**
 * View references for fragment_shop: a RecyclerView inside a TwinklingRefreshLayout. The
 * field spelling recycleriew is part of the public API.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
    public final RecyclerView recycleriew;
    public final TwinklingRefreshLayout refreshlayout;

    protected FragmentShopBinding(Object bindingComponent, View rootView, int localFieldCount,
            RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout) {
        // localFieldCount is the number of observed fields the subclass tracks, and the
        // implementation passes 0.
        super(bindingComponent, rootView, localFieldCount);
        this.recycleriew = recycleriew;
        this.refreshlayout = refreshlayout;
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned root
        // view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the layout parameters from the XML root are not applied until the view
        // is added somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
    }

    public static FragmentShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShopBinding bind(View view, Object component) {
        // The view must come from fragment_shop.
        return (FragmentShopBinding)ViewDataBinding.bind(component, view, R.layout.fragment_shop);
    }
}
