/*
 * Concrete binding for dialog_picker_camera. The static id table gives each named view a slot, and
 * mapBindings fills a six-entry array from the inflated tree. The private constructor passes those
 * entries to the parent in its parameter order, and the RelativeLayout root is kept separately.
 * The class declares no variables, so the dirty flag only tracks whether a rebind was requested
 * and executeBindings just clears it.
 */
package com.fenledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenledor.R;

public class DialogPickerCameraBindingImpl extends DialogPickerCameraBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding is dirty before invalidateAll narrows the
     * flags to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaction_camera, 1);
        sViewsWithIds.put(R.id.vaction_camera_line, 2);
        sViewsWithIds.put(R.id.vaction_photo, 3);
        sViewsWithIds.put(R.id.vaction_photo_line, 4);
        sViewsWithIds.put(R.id.vaction_cancel, 5);
    }

    public DialogPickerCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogPickerCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: vactionCancel comes from slot 5, while
        // vactionPhoto and vactionPhotoLine come from slots 3 and 4.
        super(bindingComponent, root, 0, (TextView)bindings[1], (View)bindings[2], (TextView)bindings[5], (TextView)bindings[3], (View)bindings[4]);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so a later bind on the same view can find it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id without storing anything.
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
        // No fields are observed, so no field change causes a rebind.
        return false;
    }
}
