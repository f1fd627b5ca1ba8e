/*
 * Binds the registration layout: a LinearLayout root containing a fragment FrameLayout, two
 * LinearLayout rows, a check-box image, a PrivacyToastView and several text and image views.
 * inflate creates the tree and passes it to bind. bind resolves all twelve children in declaration
 * order and builds the binding only after every one is found, so a returned instance has every
 * field set. A missing child aborts with a NullPointerException naming its resource id, and no
 * binding is constructed.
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

import com.pelnemex.account.ui.widget.PrivacyToastView;

import account.ui.res.LayoutIds;
import account.ui.res.ViewIds;

public final class WxaccountActivityAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLoginEn;

  @NonNull
  public final LinearLayout llTab;

  /**
   * A custom widget type found by the same generic lookup in bind, so the view with this id must
   * be a PrivacyToastView or a subclass.
   */
  @NonNull
  public final PrivacyToastView ptvToast;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final ImageView tvTabEmail;

  @NonNull
  public final ImageView tvTabPhone;

  @NonNull
  public final TextView tvTitle;

  private WxaccountActivityAccountRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivCheckBox, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLoginEn, @NonNull LinearLayout llTab,
      @NonNull PrivacyToastView ptvToast, @NonNull TextView tvLogin, @NonNull TextView tvPolicy,
      @NonNull TextView tvRegister, @NonNull ImageView tvTabEmail, @NonNull ImageView tvTabPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // Each field is assigned once here and never changed afterwards.
    this.flFragment = flFragment;
    this.ivCheckBox = ivCheckBox;
    this.ivClose = ivClose;
    this.llLoginEn = llLoginEn;
    this.llTab = llTab;
    this.ptvToast = ptvToast;
    this.tvLogin = tvLogin;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvTabEmail = tvTabEmail;
    this.tvTabPhone = tvTabPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only applies its layout params. The attach below
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccountActivityAccountRegister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.flFragment;
      // The lookup searches the descendants of rootView, not rootView itself, so the root carrying
      // one of these ids would not satisfy it.
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = ViewIds.ivCheckBox;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of another type throws ClassCastException instead of the missing-view
      // error.
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.llLoginEn;
      LinearLayout llLoginEn = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEn == null) {
        break missingId;
      }

      id = ViewIds.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.ptvToast;
      PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
      if (ptvToast == null) {
        break missingId;
      }

      id = ViewIds.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = ViewIds.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = ViewIds.tvTabEmail;
      ImageView tvTabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEmail == null) {
        break missingId;
      }

      id = ViewIds.tvTabPhone;
      ImageView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhone == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast requires a LinearLayout root
      // and otherwise throws ClassCastException.
      return new WxaccountActivityAccountRegisterBinding((LinearLayout) rootView, flFragment,
          ivCheckBox, ivClose, llLoginEn, llTab, ptvToast, tvLogin, tvPolicy, tvRegister, tvTabEmail,
          tvTabPhone, tvTitle);
    }
    // Runs only after a break. getResourceName turns the remembered int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
