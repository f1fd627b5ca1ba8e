/*
 * Gives typed access to the single image view of the screen-shot layout and creates bindings for
 * it, either by inflating the layout or by attaching to an inflated view. Short overloads supply
 * the default component and fall through to the deprecated ones, which pass the layout id to the
 * data binding library so it builds the concrete subclass.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;

/**
 * Binding for the screen-shot layout: one image filling the screen.
 */
public abstract class LayoutScreenShotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScreenShot;

  /**
   * The subclass passes the view it found at slot 1 of its mapped array; the field is final and
   * set only here.
   */
  protected LayoutScreenShotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScreenShot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScreenShot = ivScreenShot;
  }

  @NonNull
  public static LayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutScreenShotBinding>inflateInternal(inflater, LayoutIds.layout_screen_shot, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutScreenShotBinding>inflateInternal(inflater, LayoutIds.layout_screen_shot, null, false, component);
  }

  public static LayoutScreenShotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScreenShotBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless the view came from the screen-shot layout, since the layout id decides which
    // binding class the library creates.
    return (LayoutScreenShotBinding)bind(component, view, LayoutIds.layout_screen_shot);
  }
}
