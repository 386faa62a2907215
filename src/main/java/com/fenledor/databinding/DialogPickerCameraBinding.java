/*
 * Data-binding class for dialog_picker_camera. It exposes camera, photo and cancel text views plus
 * two line views as final fields. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). DialogPickerCameraBindingImpl locates the views and
 * passes them to the protected constructor, so the fields are set once inflate or bind returns.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.fenledor.R;

public abstract class DialogPickerCameraBinding extends ViewDataBinding {
    public final TextView vactionCamera;
    public final View vactionCameraLine;
    public final TextView vactionCancel;
    public final TextView vactionPhoto;
    public final View vactionPhotoLine;

    protected DialogPickerCameraBinding(Object bindingComponent, View rootView, int localFieldCount,
            TextView vactionCamera, View vactionCameraLine, TextView vactionCancel,
            TextView vactionPhoto, View vactionPhotoLine) {
        super(bindingComponent, rootView, localFieldCount);
        this.vactionCamera = vactionCamera;
        this.vactionCameraLine = vactionCameraLine;
        this.vactionCancel = vactionCancel;
        this.vactionPhoto = vactionPhoto;
        this.vactionPhotoLine = vactionPhotoLine;
    }

    public static DialogPickerCameraBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickerCameraBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params and the returned root stays
        // detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_picker_camera, root, attachToRoot, component);
    }

    public static DialogPickerCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickerCameraBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent, so the result is a detached tree without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_picker_camera, null, false, component);
    }

    public static DialogPickerCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickerCameraBinding bind(View view, Object component) {
        // The view must come from dialog_picker_camera, because the result of ViewDataBinding.bind
        // is cast to this type.
        return (DialogPickerCameraBinding)ViewDataBinding.bind(component, view, R.layout.dialog_picker_camera);
    }
}
