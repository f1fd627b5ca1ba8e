/*
 * Abstract binding holding the container, text and two buttons of the fragment_policy_dialog
 * layout as final fields. Every inflate and bind overload resolves to the fragment_policy_dialog
 * layout id; those without a component use DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones take it as an Object. FragmentPolicyDialogBindingImpl finds the four views by id
 * and passes them to the constructor.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;

/**
 * Binding for the privacy dialog: its text and the agree and disagree buttons.
 */
public abstract class FragmentPolicyDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Arguments arrive in slot order: llContent, tvContent, tvAgree, tvDisagree; swapping two
   * TextView arguments would still compile but wire the buttons to the wrong views.
   */
  protected FragmentPolicyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView tvContent, TextView tvAgree, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @NonNull
  public static FragmentPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot on: true adds the new layout to root, false uses root only for its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyDialogBinding>inflateInternal(inflater, LayoutIds.fragment_policy_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentPolicyDialogBinding>inflateInternal(inflater, LayoutIds.fragment_policy_dialog, null, false, component);
  }

  public static FragmentPolicyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPolicyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper builds for view; the result is cast to
    // this type.
    return (FragmentPolicyDialogBinding)bind(component, view, LayoutIds.fragment_policy_dialog);
  }
}
