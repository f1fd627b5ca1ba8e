/*
 * Provides typed access to the thirteen child views of the phone password-reset layout: phone,
 * captcha and new-password fields, their icons, the country-code and phone containers, and three
 * labels. The inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind resolves each child by ID in the same order as the constructor parameters. bind
 * succeeds only when every ID resolves and the root is a LinearLayout. Every public field is final
 * and set once in the private constructor, so a binding always reflects the tree it was built
 * from.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountFragmentPhoneResetPwdBinding implements ViewBinding {
  /**
   * Private, like the other bindings' roots, and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSetPassword;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClearPhoneIcon;

  @NonNull
  public final ImageView ivClearPhonePwdIcon;

  @NonNull
  public final ImageView ivSetPwdIcon;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSubmit;

  private WxaccountFragmentPhoneResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCaptcha, @NonNull EditText etPhone, @NonNull EditText etSetPassword,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClearPhoneIcon,
      @NonNull ImageView ivClearPhonePwdIcon, @NonNull ImageView ivSetPwdIcon,
      @NonNull LinearLayout llCountryCode, @NonNull LinearLayout llPhone,
      @NonNull TextView tvCountryCode, @NonNull TextView tvGet, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etPhone = etPhone;
    this.etSetPassword = etSetPassword;
    this.ivArrow = ivArrow;
    this.ivClearPhoneIcon = ivClearPhoneIcon;
    this.ivClearPhonePwdIcon = ivClearPhonePwdIcon;
    this.ivSetPwdIcon = ivSetPwdIcon;
    this.llCountryCode = llCountryCode;
    this.llPhone = llPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvGet = tvGet;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentPhoneResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which keeps attachToParent false on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentPhoneResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true, addView
    // appends it as the parent's last child, and parent must not be null then.
    View root = inflater.inflate(LayoutIds.wxaccount_fragment_phone_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentPhoneResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // On any break, execution leaves this block and reaches the throw with id naming the lookup
    // that failed. A successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = ViewIds.et_captcha;
      // Order matters only for which missing view gets reported. When several IDs are absent, the
      // earliest in this sequence is named, for example et_captcha even if tv_submit is also
      // absent.
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.et_set_password;
      // The password field has its own ID, et_set_password, separate from the phone and captcha
      // fields above.
      EditText etSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSetPassword == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_phone_icon;
      ImageView ivClearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhoneIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_phone_pwd_icon;
      ImageView ivClearPhonePwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhonePwdIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_set_pwd_icon;
      ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwdIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_country_code;
      // ll_country_code and ll_phone are both looked up as LinearLayout descendants of the root.
      // Each must be a separate view with its own ID.
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = ViewIds.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      // tv_submit is typed TextView here, so any TextView subclass in the layout satisfies it.
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All twelve child lookups have passed by this point, and the root's cast to LinearLayout is
      // the last requirement checked.
      return new WxaccountFragmentPhoneResetPwdBinding((LinearLayout) rootView, etCaptcha, etPhone,
          etSetPassword, ivArrow, ivClearPhoneIcon, ivClearPhonePwdIcon, ivSetPwdIcon,
          llCountryCode, llPhone, tvCountryCode, tvGet, tvSubmit);
    }
    // The thrown message is "Missing required view with ID: " followed by the resource name of the
    // single ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
