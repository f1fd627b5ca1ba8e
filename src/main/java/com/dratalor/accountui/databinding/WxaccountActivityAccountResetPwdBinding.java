/*
 * Binds the password-reset layout: a LinearLayout root with a content FrameLayout, a close image,
 * a title and two tab rows, each row with its own email and phone images. inflate builds the tree
 * and calls bind. bind locates all nine children in a fixed order before constructing the binding,
 * and throws a NullPointerException naming the first id it cannot find. Both tab rows and all four
 * tab images are required, so the layout must contain every one of them.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.LayoutIds;
import account.ui.res.ViewIds;

public final class WxaccountActivityAccountResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTab;

  /**
   * A second tab row alongside llTab. Each row has its own pair of images below, and all four
   * images are bound independently.
   */
  @NonNull
  public final LinearLayout llTabCn;

  @NonNull
  public final ImageView tvTabEmail;

  @NonNull
  public final ImageView tvTabEmailCn;

  @NonNull
  public final ImageView tvTabPhone;

  @NonNull
  public final ImageView tvTabPhoneCn;

  @NonNull
  public final TextView tvTitle;

  private WxaccountActivityAccountResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTabCn, @NonNull ImageView tvTabEmail,
      @NonNull ImageView tvTabEmailCn, @NonNull ImageView tvTabPhone,
      @NonNull ImageView tvTabPhoneCn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContentLayout = flContentLayout;
    this.ivClose = ivClose;
    this.llTab = llTab;
    this.llTabCn = llTabCn;
    this.tvTabEmail = tvTabEmail;
    this.tvTabEmailCn = tvTabEmailCn;
    this.tvTabPhone = tvTabPhone;
    this.tvTabPhoneCn = tvTabPhoneCn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. The attach below
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccountActivityAccountResetPwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Suppose flContentLayout, ivClose and llTab are found but llTabCn is not. The break then
    // leaves id equal to ViewIds.llTabCn, the later five children are never searched, and the
    // message names llTabCn.
    missingId: {
      id = ViewIds.flContentLayout;
      FrameLayout flContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flContentLayout == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.llTabCn;
      LinearLayout llTabCn = ViewBindings.findChildViewById(rootView, id);
      if (llTabCn == null) {
        break missingId;
      }

      id = ViewIds.tvTabEmail;
      // The generic lookup casts at this assignment, so a view with this id that is not an
      // ImageView throws ClassCastException rather than taking the missing-view path.
      ImageView tvTabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEmail == null) {
        break missingId;
      }

      id = ViewIds.tvTabEmailCn;
      ImageView tvTabEmailCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEmailCn == null) {
        break missingId;
      }

      id = ViewIds.tvTabPhone;
      ImageView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhone == null) {
        break missingId;
      }

      id = ViewIds.tvTabPhoneCn;
      ImageView tvTabPhoneCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhoneCn == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new WxaccountActivityAccountResetPwdBinding((LinearLayout) rootView, flContentLayout,
          ivClose, llTab, llTabCn, tvTabEmail, tvTabEmailCn, tvTabPhone, tvTabPhoneCn, tvTitle);
    }
    // getResourceName converts the int id left by the break into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
