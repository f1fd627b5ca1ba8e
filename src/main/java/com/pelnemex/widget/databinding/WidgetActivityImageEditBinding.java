/*
 * Declares the typed view references for the image crop layout and the static ways to obtain them.
 * inflate builds a new tree from LayoutIds.widget_activity_image_edit, and bind wraps a tree
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which take the
 * component as Object.
 */
package com.pelnemex.widget.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.pelnemex.baselib.widget.ClipImageView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.LayoutIds;

/**
 * Typed view references for the image crop layout: the clip view and its two buttons.
 */
public abstract class WidgetActivityImageEditBinding extends ViewDataBinding {
  @NonNull
  public final ClipImageView clipImg;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flSure;

  /**
   * Receives views already found by the subclass; being final, each reference stays fixed for the
   * binding's lifetime.
   */
  protected WidgetActivityImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ClipImageView clipImg, FrameLayout flBack, FrameLayout flSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipImg = clipImg;
    this.flBack = flBack;
    this.flSure = flSure;
  }

  @NonNull
  public static WidgetActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, otherwise only uses
    // root for layout params, and returns the binding created for the result.
    return ViewDataBinding.<WidgetActivityImageEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_image_edit, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetActivityImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetActivityImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller must size the view when adding it.
    return ViewDataBinding.<WidgetActivityImageEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_image_edit, null, false, component);
  }

  public static WidgetActivityImageEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetActivityImageEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding class for this layout id.
    return (WidgetActivityImageEditBinding)bind(component, view, LayoutIds.widget_activity_image_edit);
  }
}
