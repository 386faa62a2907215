/*
 * Abstract binding for the nine-buy layout that holds five view references, set once by the
 * subclass constructor and public to callers. The static factories reach ViewDataBinding in two
 * ways. The inflate overloads pass the layout id to inflateInternal, and bind casts the binding
 * that ViewDataBinding returns for an already inflated view. Overloads without a component fill in
 * DataBindingUtil's default one.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledor.R;

/**
 * View references for fragmnet_nine_buy (spelling as the layout is named): the type image, the
 * rules and claim links, and a RecyclerView inside a TwinklingRefreshLayout.
 */
public abstract class FragmnetNineBuyBinding extends ViewDataBinding {
    public final ImageView ivType;
    public final RecyclerView recycleriew;
    public final TwinklingRefreshLayout refreshlayout;
    public final TextView tvGet;
    public final TextView tvRule;

    protected FragmnetNineBuyBinding(Object bindingComponent, View rootView, int localFieldCount,
            ImageView ivType, RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout,
            TextView tvGet, TextView tvRule) {
        // The superclass stores the component and root view first; the fields below are final, so
        // they cannot be swapped later.
        super(bindingComponent, rootView, localFieldCount);
        this.ivType = ivType;
        this.recycleriew = recycleriew;
        this.refreshlayout = refreshlayout;
        this.tvGet = tvGet;
        this.tvRule = tvRule;
    }

    public static FragmnetNineBuyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmnetNineBuyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Inflates fragmnet_nine_buy under root, adds it only when attachToRoot is true, and
        // returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragmnet_nine_buy, root, attachToRoot, component);
    }

    public static FragmnetNineBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmnetNineBuyBinding inflate(LayoutInflater inflater, Object component) {
        // With parentless inflation, the caller must add the returned binding's root view to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragmnet_nine_buy, null, false, component);
    }

    public static FragmnetNineBuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmnetNineBuyBinding bind(View view, Object component) {
        // The view must come from fragmnet_nine_buy.
        return (FragmnetNineBuyBinding)ViewDataBinding.bind(component, view, R.layout.fragmnet_nine_buy);
    }
}
