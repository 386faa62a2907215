/*
 * Abstract binding base for the fragment_home_tab_c layout. A subclass resolves sixteen views from
 * the inflated layout and hands them to the protected constructor, while the static inflate and
 * bind overloads create or attach the binding, defaulting to DataBindingUtil's component.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenledor.R;

/**
 * View references for fragment_home_tab_c, the mine tab: the user row with the masked mobile, the
 * order tabs and the shortcut rows. All the typed fields are set once in the constructor.
 */
public abstract class FragmentHomeTabCBinding extends ViewDataBinding {
    /**
     * The fields are sorted alphabetically by name, so their order says nothing about their
     * position on screen.
     */
    public final ImageView ivRecommend;
    public final ImageView ivSetting;
    public final ImageView ivVip;
    public final LinearLayout llAddress;
    public final LinearLayout llBankCard;
    public final LinearLayout llCallKefu;
    public final LinearLayout llChoujiang;
    public final LinearLayout llFeedBack;
    public final LinearLayout llSetting;
    /**
     * llTabOne to llTabFive also follow sorted name order, with Five first, not tab order.
     */
    public final LinearLayout llTabFive;
    public final LinearLayout llTabFour;
    public final LinearLayout llTabOne;
    public final LinearLayout llTabThree;
    public final LinearLayout llTabTwo;
    public final LinearLayout llUserInfo;
    public final TextView tvMobile;

    /**
     * The parameters follow the same sorted order as the fields. A subclass must pass each view in
     * exactly this position: several share the LinearLayout type, so a swap would still compile
     * without any error.
     */
    protected FragmentHomeTabCBinding(Object bindingComponent, View rootView, int localFieldCount,
            ImageView ivRecommend, ImageView ivSetting, ImageView ivVip, LinearLayout llAddress,
            LinearLayout llBankCard, LinearLayout llCallKefu, LinearLayout llChoujiang,
            LinearLayout llFeedBack, LinearLayout llSetting, LinearLayout llTabFive,
            LinearLayout llTabFour, LinearLayout llTabOne, LinearLayout llTabThree,
            LinearLayout llTabTwo, LinearLayout llUserInfo, TextView tvMobile) {
        // The observed-field count goes to ViewDataBinding unchanged.
        super(bindingComponent, rootView, localFieldCount);
        this.ivRecommend = ivRecommend;
        this.ivSetting = ivSetting;
        this.ivVip = ivVip;
        this.llAddress = llAddress;
        this.llBankCard = llBankCard;
        this.llCallKefu = llCallKefu;
        this.llChoujiang = llChoujiang;
        this.llFeedBack = llFeedBack;
        this.llSetting = llSetting;
        this.llTabFive = llTabFive;
        this.llTabFour = llTabFour;
        this.llTabOne = llTabOne;
        this.llTabThree = llTabThree;
        this.llTabTwo = llTabTwo;
        this.llUserInfo = llUserInfo;
        this.tvMobile = tvMobile;
    }

    public static FragmentHomeTabCBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabCBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot decides
        // whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_c, root, attachToRoot, component);
    }

    public static FragmentHomeTabCBinding inflate(LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabCBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the view comes back detached, without parent layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab_c, null, false, component);
    }

    public static FragmentHomeTabCBinding bind(View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabCBinding bind(View view, Object component) {
        // The view must come from fragment_home_tab_c.
        return (FragmentHomeTabCBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_tab_c);
    }
}
