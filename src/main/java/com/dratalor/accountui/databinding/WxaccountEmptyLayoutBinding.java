/*
 * Wraps a layout whose root is a FrameLayout with no bound children, giving a ViewBinding whose
 * only content is its root.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import account.ui.res.LayoutIds;

public final class WxaccountEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WxaccountEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccountEmptyLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard, and it reports a null root by
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new WxaccountEmptyLayoutBinding((FrameLayout) rootView);
  }
}
