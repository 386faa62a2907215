/*
 * Abstract binding for the hp_activity_setting_web layout that exposes a header view and a WebView
 * as final fields, which a generated subclass fills. The static inflate and bind factories all
 * pass through ViewDataBinding, and the overloads without a component use DataBindingUtil's
 * default component. The inflate overloads that take a parent let callers choose whether the
 * inflated root is attached to it.
 */
package com.fenledor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenledor.R;

public abstract class HpActivitySettingWebBinding extends ViewDataBinding {
  @NonNull
  public final View vheader;

  @NonNull
  public final WebView vwebview;

  /**
   * The two view fields are final and set only here. The _localFieldCount argument tells the base
   * class how many observable fields to watch.
   */
  protected HpActivitySettingWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vheader, WebView vwebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vheader = vheader;
    this.vwebview = vwebview;
  }

  @NonNull
  public static HpActivitySettingWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpActivitySettingWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.hp_activity_setting_web, null, false, component);
  }

  public static HpActivitySettingWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpActivitySettingWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HpActivitySettingWebBinding>inflateInternal(inflater, R.layout.hp_activity_setting_web, root, attachToRoot, component);
  }

  public static HpActivitySettingWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HpActivitySettingWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from hp_activity_setting_web and casts the result to
    // this type. The layout id tells the library which binding class to build.
    return (HpActivitySettingWebBinding)bind(component, view, R.layout.hp_activity_setting_web);
  }
}
