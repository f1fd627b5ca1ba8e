/*
 * Maps the email registration layout onto typed fields: email and password fields, their clear and
 * password icons, a country row and its label, and the email container. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves each child in order and builds the
 * instance once all are found. Unlike the other children, the email container is not found by ID:
 * bind uses the root view itself, so the layout needs no separate ll_email view. A missing
 * required child ends bind with an exception naming its ID.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountFragmentRegisterEmailBinding implements ViewBinding {
  /**
   * Shares its object with llEmail after bind, so getRoot and llEmail refer to the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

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
  public final RelativeLayout rlCountry;

  @NonNull
  public final TextView tvCountry;

  private WxaccountFragmentRegisterEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull ImageView ivClearEmailIcon, @NonNull ImageView ivClearEmailPwdIcon,
      @NonNull ImageView ivPwdIcon, @NonNull LinearLayout llEmail,
      @NonNull RelativeLayout rlCountry, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivClearEmailIcon = ivClearEmailIcon;
    this.ivClearEmailPwdIcon = ivClearEmailPwdIcon;
    this.ivPwdIcon = ivPwdIcon;
    this.llEmail = llEmail;
    this.rlCountry = rlCountry;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used only for layout params. addView then attaches it when
    // requested and fails if parent is null.
    View root = inflater.inflate(LayoutIds.wxaccount_fragment_register_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentRegisterEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the ID being searched, and the throw after the
    // block reports it.
    missingId: {
      id = ViewIds.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      // et_password is only reached once et_email has been found, so a layout missing both reports
      // et_email.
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

      // The root layout itself is the email container.
      LinearLayout llEmail = (LinearLayout) rootView;

      // The llEmail step involves no lookup and cannot break, so id moves straight from
      // iv_pwd_icon to rl_country.
      id = ViewIds.rl_country;
      RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlCountry == null) {
        break missingId;
      }

      id = ViewIds.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llEmail. Both casts require a LinearLayout
      // root and would throw ClassCastException for any other type.
      return new WxaccountFragmentRegisterEmailBinding((LinearLayout) rootView, etEmail, etPassword,
          ivClearEmailIcon, ivClearEmailPwdIcon, ivPwdIcon, llEmail, rlCountry, tvCountry);
    }
    // Only seven IDs can reach this line, the lookups above, because llEmail never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
