/*
 * Concrete binding for dialog_app_update. A static table gives each view with an id a slot,
 * mapBindings walks the inflated tree once to fill an array by slot, and the private constructor
 * passes those entries to the parent's fields. The class declares no variables or observed fields.
 * The dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.fenledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledor.R;

public class DialogAppUpdateBindingImpl extends DialogAppUpdateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.ll_pb, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.tv_pb, 5);
        sViewsWithIds.put(R.id.tv_up, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public DialogAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, plus the seven ids above at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: ivClose is slot 7, llPb
        // 3, progress 4, recyclerview 2, top 1, tvPb 5 and tvUp 6.
        super(bindingComponent, root, 0, (ImageView)bindings[7], (LinearLayout)bindings[3], (ProgressBar)bindings[4], (RecyclerView)bindings[2], (ImageView)bindings[1], (TextView)bindings[5], (TextView)bindings[6]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's tag, then setRootTag stores this binding as the tag of root so a later
        // bind on that view can find it.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so the first pending-binding pass runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit. hasPendingBindings returns true until executeBindings
            // resets the flags to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field changes are tracked, so none triggers a rebind.
        return false;
    }
}
