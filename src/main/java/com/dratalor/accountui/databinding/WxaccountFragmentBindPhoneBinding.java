/*
 * Wraps the phone-binding layout, which has a phone field, a captcha field, a country-code row
 * with its label and arrow, a clear icon, a get label, a submit label and a title, in a class with
 * one typed field per view. Both inflate overloads build the layout and delegate to bind, and bind
 * can also be used alone on a root view inflated elsewhere. The only check between lookup and
 * construction is for null, done in the same order as the constructor's parameters, so a returned
 * binding never holds a null view. A layout that lacks any required ID fails at bind time with an
 * exception naming that ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClearPhoneIcon;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private WxaccountFragmentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCaptcha, @NonNull EditText etPhone, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClearPhoneIcon, @NonNull LinearLayout llCountryCode,
      @NonNull TextView tvCountryCode, @NonNull TextView tvGet,
      @NonNull AppCompatTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etPhone = etPhone;
    this.ivArrow = ivArrow;
    this.ivClearPhoneIcon = ivClearPhoneIcon;
    this.llCountryCode = llCountryCode;
    this.tvCountryCode = tvCountryCode;
    this.tvGet = tvGet;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with no parent, so the resulting root stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView manually gives the same result
    // as attaching during inflation. It does, however, dereference parent, so a null parent with
    // attachToParent true fails with NullPointerException.
    View root = inflater.inflate(LayoutIds.wxaccount_fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the value just assigned. Control
    // then falls to the throw below, while the return inside the block is reached only on full
    // success.
    missingId: {
      id = ViewIds.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      // Lookups run one after another, so if et_captcha is found but et_phone is not, id equals
      // ViewIds.et_phone at the break and none of the seven lookups after it run.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = ViewIds.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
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
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all nine children are found, so a wrong root
      // type is reported only once every ID is present.
      return new WxaccountFragmentBindPhoneBinding((LinearLayout) rootView, etCaptcha, etPhone,
          ivArrow, ivClearPhoneIcon, llCountryCode, tvCountryCode, tvGet, tvSubmit, tvTitle);
    }
    // The resource name, not the raw integer, goes into the NullPointerException so the missing
    // view can be identified from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
