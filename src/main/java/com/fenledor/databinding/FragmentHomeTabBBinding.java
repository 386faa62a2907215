/*
 * Abstract binding base for this tab layout. A subclass passes in the two resolved views, and the
 * static inflate and bind overloads create the binding or attach it to an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.widgets.NoScrollViewPager;
import com.fenledor.R;

/**
 * View references for fragment_home_tab_b: the tab bar and the pager it drives.
 */
public abstract class FragmentHomeTabBBinding extends ViewDataBinding {
    public final TabLayout tablayout;
    public final NoScrollViewPager vp;

    protected FragmentHomeTabBBinding(Object bindingComponent, View rootView, int localFieldCount,
            TabLayout tablayout, NoScrollViewPager vp) {
        // localFieldCount is the number of observed fields; the Impl passes 0.
        super(bindingComponent, rootView, localFieldCount);
        this.tablayout = tablayout;
        this.vp = vp;
    }

    public static FragmentHomeTabBBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Three-argument entry point; the deprecated overloads exist only to take an explicit
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_b, root, attachToRoot, component);
    }

    public static FragmentHomeTabBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the view comes back detached and gets no layout
        // params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_b, null, false, component);
    }

    public static FragmentHomeTabBBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBinding bind(View view, Object component) {
        // The view must come from fragment_home_tab_b.
        return (FragmentHomeTabBBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_b);
    }
}
