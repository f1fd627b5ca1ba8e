/*
 * Wraps the inflated account-binder layout, whose root is a LinearLayout, and holds typed
 * references to its two required children, a FrameLayout and an ImageView. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each child by id and stops at the first
 * one that is absent. You can also call bind directly on a tree inflated elsewhere. The fields are
 * final, so a binding keeps the same views for its lifetime.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.LayoutIds;
import account.ui.res.ViewIds;

public final class WxaccountActivityAccountBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivClose;

  private WxaccountActivityAccountBinderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent supply the root's layout params
    // without attaching it. The attach happens below and dereferences parent, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccountActivityAccountBinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new WxaccountActivityAccountBinderBinding((LinearLayout) rootView, flFragment,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
