/*
 * Gathers the nine child views of the email password-reset layout, three text fields, three icons,
 * a container and two labels, into one immutable holder whose root is a LinearLayout. inflate
 * creates the view tree from the layout resource, and bind resolves each child by ID in
 * declaration order. bind also accepts any view tree containing these IDs. Because construction
 * happens only after every lookup has passed, callers can use the public fields without null
 * checks. A missing view is reported by resource name, and nothing is returned in that case.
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

public final class WxaccountFragmentEmailResetPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the view that the owning screen displays.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailCaptcha;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearEmailIcon;

  @NonNull
  public final ImageView ivClearEmailPwdIcon;

  @NonNull
  public final ImageView ivPwdIcon;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final TextView tvEmailGet;

  @NonNull
  public final TextView tvSubmit;

  private WxaccountFragmentEmailResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etEmailCaptcha, @NonNull EditText etPassword,
      @NonNull ImageView ivClearEmailIcon, @NonNull ImageView ivClearEmailPwdIcon,
      @NonNull ImageView ivPwdIcon, @NonNull LinearLayout llEmail, @NonNull TextView tvEmailGet,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etEmailCaptcha = etEmailCaptcha;
    this.etPassword = etPassword;
    this.ivClearEmailIcon = ivClearEmailIcon;
    this.ivClearEmailPwdIcon = ivClearEmailPwdIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.llEmail = llEmail;
    this.tvEmailGet = tvEmailGet;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and the attachToParent flag alone decides whether
    // addView runs. That call needs a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccount_fragment_email_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentEmailResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup share one error path instead of repeating the throw
    // nine times.
    missingId: {
      id = ViewIds.et_email;
      // The search covers the whole subtree below rootView, so these views may be nested inside
      // intermediate containers such as llEmail.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ViewIds.et_email_captcha;
      EditText etEmailCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCaptcha == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_email_icon;
      ImageView ivClearEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmailIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_email_pwd_icon;
      ImageView ivClearEmailPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmailPwdIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_pwd_icon;
      ImageView ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_email;
      // llEmail is found by ID like the other children, so it must be a distinct descendant
      // carrying ll_email. Unlike the other views it is a LinearLayout container.
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = ViewIds.tv_email_get;
      TextView tvEmailGet = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailGet == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      // tv_submit is the last lookup, so a layout missing only this view still passes the eight
      // checks before it.
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root cast to LinearLayout must also hold, otherwise
      // ClassCastException is thrown here.
      return new WxaccountFragmentEmailResetPwdBinding((LinearLayout) rootView, etEmail,
          etEmailCaptcha, etPassword, ivClearEmailIcon, ivClearEmailPwdIcon, ivPwdIcon, llEmail,
          tvEmailGet, tvSubmit);
    }
    // id holds the last assigned ID. If et_email_captcha is missing, the message names
    // et_email_captcha and not et_email, because id was overwritten before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
