/*
 * Binds a privacy toast layout whose root is a LinearLayout. No child views are looked up, so the
 * binding holds only the root. Inflation follows the same inflate-then-bind path as the other
 * bindings in this package.
 */
package com.pelnemex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.account.res.LayoutRes;

public final class WxaccountLayoutToastPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WxaccountLayoutToastPrivacyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutToastPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutToastPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.wxaccount_layout_toast_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutToastPrivacyBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is rootView, rather than storing a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WxaccountLayoutToastPrivacyBinding((LinearLayout) rootView);
  }
}
