/*
 * Binding implementation for a layout rooted in a ScrollView with sixteen id'd views and no
 * variables. The public constructor has mapBindings walk the inflated tree into a 17-slot array,
 * and the private one casts each slot into the superclass fields, tags the root and marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock. invalidateAll sets it and requests a rebind, and executeBindings, run later
 * by the framework, only clears it because there is nothing to evaluate.
 */
package com.fenledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenledor.R;

public class FragmentHomeTabCBindingImpl extends FragmentHomeTabCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ScrollView; the id'd views take slots 1 to 16, so mapBindings needs
        // an array of 17.
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to a slot, so changing a slot number means changing the matching
        // bindings index in the private constructor, or a view is cast into the wrong field.
        sViewsWithIds.put(R.id.ll_user_info, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
        sViewsWithIds.put(R.id.iv_vip, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.ll_tab_one, 5);
        sViewsWithIds.put(R.id.ll_tab_two, 6);
        sViewsWithIds.put(R.id.ll_tab_three, 7);
        sViewsWithIds.put(R.id.ll_tab_four, 8);
        sViewsWithIds.put(R.id.ll_tab_five, 9);
        sViewsWithIds.put(R.id.iv_recommend, 10);
        sViewsWithIds.put(R.id.ll_choujiang, 11);
        sViewsWithIds.put(R.id.ll_bank_card, 12);
        sViewsWithIds.put(R.id.ll_address, 13);
        sViewsWithIds.put(R.id.ll_call_kefu, 14);
        sViewsWithIds.put(R.id.ll_feed_back, 15);
        sViewsWithIds.put(R.id.ll_setting, 16);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentHomeTabCBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTabCBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root, cast to ScrollView, so the layout's top-level view must be one.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root tag lets setRootTag take over the tag that bind() uses to find this
        // binding again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the single dirty bit set and a rebind requested, so a first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout declares no variables, so one bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending whenever any bit is set: the all-ones start value before the
            // first pass, or 0x1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and answers true for every variable id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to update in the views, and clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
