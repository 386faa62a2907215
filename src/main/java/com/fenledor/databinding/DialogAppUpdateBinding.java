/*
 * Data-binding class for the dialog_app_update layout. It exposes the close icon, progress
 * container, progress bar, list, top image and two text views as final fields. Each static inflate
 * or bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * DialogAppUpdateBindingImpl maps the views and passes them to the protected constructor. Use
 * inflate to create a new view tree, or bind to attach to an existing one.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledor.R;

public abstract class DialogAppUpdateBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final LinearLayout llPb;
    public final ProgressBar progress;
    public final RecyclerView recyclerview;
    public final ImageView top;
    public final TextView tvPb;
    public final TextView tvUp;

    /**
     * The views are assigned once here and never reassigned, so they can be read as soon as
     * inflate or bind returns.
     */
    protected DialogAppUpdateBinding(Object bindingComponent, View rootView, int localFieldCount,
            ImageView ivClose, LinearLayout llPb, ProgressBar progress, RecyclerView recyclerview,
            ImageView top, TextView tvPb, TextView tvUp) {
        super(bindingComponent, rootView, localFieldCount);
        this.ivClose = ivClose;
        this.llPb = llPb;
        this.progress = progress;
        this.recyclerview = recyclerview;
        this.top = top;
        this.tvPb = tvPb;
        this.tvUp = tvUp;
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The new views are added to root only when attachToRoot is true; otherwise root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_update, root, attachToRoot, component);
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the returned root is detached and has no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_app_update, null, false, component);
    }

    public static DialogAppUpdateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAppUpdateBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from dialog_app_update, the layout id
        // passed to ViewDataBinding.bind.
        return (DialogAppUpdateBinding)ViewDataBinding.bind(component, view, R.layout.dialog_app_update);
    }
}
