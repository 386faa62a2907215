/*
 * Data-binding class for fragment_home_tab_a. It exposes a RecyclerView named recycleriew and a
 * TwinklingRefreshLayout as final fields. Every static inflate or bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). Subclasses pass the two views through
 * the protected constructor, so the fields are set once inflate or bind returns.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledor.R;

public abstract class FragmentHomeTabABinding extends ViewDataBinding {
    public final RecyclerView recycleriew;
    public final TwinklingRefreshLayout refreshlayout;

    protected FragmentHomeTabABinding(Object bindingComponent, View rootView, int localFieldCount,
            RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout) {
        super(bindingComponent, rootView, localFieldCount);
        this.recycleriew = recycleriew;
        this.refreshlayout = refreshlayout;
    }

    public static FragmentHomeTabABinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabABinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // With attachToRoot true the new views are added to root; otherwise root only provides
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_a, root, attachToRoot, component);
    }

    public static FragmentHomeTabABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabABinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, leaving the caller to attach the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_a, null, false, component);
    }

    public static FragmentHomeTabABinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabABinding bind(View view, Object component) {
        // The cast assumes the view was inflated from fragment_home_tab_a.
        return (FragmentHomeTabABinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_a);
    }
}
