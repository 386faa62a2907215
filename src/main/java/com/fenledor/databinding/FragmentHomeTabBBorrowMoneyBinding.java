/*
 * Abstract binding base for this layout. A subclass supplies the resolved list and refresh views,
 * and the static inflate and bind overloads build the binding or attach it to an existing view,
 * using DataBindingUtil's default component unless one is passed.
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
 * View references for fragment_home_tab_b_borrow_money: a RecyclerView inside a TwinklingRefreshLayout. The
 * field spelling recycleriew is part of the public API.
 */
public abstract class FragmentHomeTabBBorrowMoneyBinding extends ViewDataBinding {
    public final RecyclerView recycleriew;
    public final TwinklingRefreshLayout refreshlayout;

    protected FragmentHomeTabBBorrowMoneyBinding(Object bindingComponent, View rootView, int localFieldCount,
            RecyclerView recycleriew, TwinklingRefreshLayout refreshlayout) {
        // Passes the observed-field count through unchanged; the Impl gives 0.
        super(bindingComponent, rootView, localFieldCount);
        this.recycleriew = recycleriew;
        this.refreshlayout = refreshlayout;
    }

    public static FragmentHomeTabBBorrowMoneyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The three-argument form is the usual entry point; the deprecated overloads take an
        // explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBorrowMoneyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_b_borrow_money, root, attachToRoot, component);
    }

    public static FragmentHomeTabBBorrowMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBorrowMoneyBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root view gets no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_b_borrow_money, null, false, component);
    }

    public static FragmentHomeTabBBorrowMoneyBinding bind(View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBBorrowMoneyBinding bind(View view, Object component) {
        // The view must come from fragment_home_tab_b_borrow_money.
        return (FragmentHomeTabBBorrowMoneyBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_b_borrow_money);
    }
}
