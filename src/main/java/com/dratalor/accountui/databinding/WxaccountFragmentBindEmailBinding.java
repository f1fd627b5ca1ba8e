/*
 * Binds the email-binding layout's views to typed fields, so a screen can reach its email field,
 * clear icon, country row, submit label and title without repeated lookups. Callers get an
 * instance from either inflate overload, which inflates the layout and passes the root to bind, or
 * call bind directly on a view that is already inflated. bind looks up each required child in a
 * fixed order and stops at the first one that is absent, so every field of a returned instance is
 * non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountFragmentBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivClearEmailIcon;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private WxaccountFragmentBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull ImageView ivClearEmailIcon,
      @NonNull RelativeLayout rlCountry, @NonNull TextView tvCountry,
      @NonNull AppCompatTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivClearEmailIcon = ivClearEmailIcon;
    this.rlCountry = rlCountry;
    this.tvCountry = tvCountry;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but false, so it can build layout params from parent without
    // attaching the view. Attaching is done separately by addView, and only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.wxaccount_fragment_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentBindEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID of
    // the lookup that failed, which the error message uses.
    int id;
    missingId: {
      id = ViewIds.et_email;
      // findChildViewById searches the descendants of rootView, and a null result means the layout
      // has no view with this ID. The break skips every later lookup.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_email_icon;
      ImageView ivClearEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmailIcon == null) {
        break missingId;
      }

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

      id = ViewIds.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast requires the root to be a
      // LinearLayout, and any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new WxaccountFragmentBindEmailBinding((LinearLayout) rootView, etEmail,
          ivClearEmailIcon, rlCountry, tvCountry, tvSubmit, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name. For example, if only tv_title
    // is absent, id still holds ViewIds.tv_title and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
