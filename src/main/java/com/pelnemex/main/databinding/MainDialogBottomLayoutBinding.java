/*
 * Base binding for the bottom dialog layout: it exposes no view fields, only a bindable
 * BottomDialog variable that the subclass's setView stores and getView reads back. Creation works
 * like the other bindings: short overloads add the default component, and the deprecated ones give
 * the layout id to the data binding library.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.dialog.BottomDialog;

/**
 * Binding for the bottom dialog: its three rows call the dialog (variable view) on click.
 */
public abstract class MainDialogBottomLayoutBinding extends ViewDataBinding {
  @Bindable
  protected BottomDialog mView;

  /**
   * This binding declares no view fields, so a subclass passes only the component, the root and
   * the field count.
   */
  protected MainDialogBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setView(@Nullable BottomDialog view);

  @Nullable
  public BottomDialog getView() {
    // Null until a subclass's setView stores a dialog.
    return mView;
  }

  @NonNull
  public static MainDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainDialogBottomLayoutBinding>inflateInternal(inflater, LayoutIds.main_dialog_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainDialogBottomLayoutBinding>inflateInternal(inflater, LayoutIds.main_dialog_bottom_layout, null, false, component);
  }

  public static MainDialogBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDialogBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view inflated from the bottom dialog layout, since the library picks the
    // binding class by that id.
    return (MainDialogBottomLayoutBinding)bind(component, view, LayoutIds.main_dialog_bottom_layout);
  }
}
