/*
 * Binds the password-less login layout, rooted at a RelativeLayout, to typed fields, including two
 * nested bindings for included sub-layouts. bind looks up every required child in a fixed order
 * and stops at the first one missing, reporting its id. The two included views are each found by
 * id on this root and then passed to their own binding's bind, which checks their children.
 * inflate builds the tree and delegates to bind, so every instance has all fields non-null.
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

import com.pelnemex.account.ui.widget.PrivacyToastView;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountLayoutAccountLoginLessPwdCnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etCaptcha;

    @NonNull
    public final EditText etPhone;

    /**
     * Nested binding whose root is the view found under include_account_auth; its bind casts that
     * view to ConstraintLayout.
     */
    @NonNull
    public final WxaccountLayoutAccountAuthCnBinding includeAccountAuth;

    /**
     * Nested binding built by its own bind from the view found under
     * include_account_reset_password.
     */
    @NonNull
    public final WxaccountLayoutAccountResetPasswordBinding includeAccountResetPassword;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final ImageView ivClearPhoneIcon;

    @NonNull
    public final LinearLayout llCountryCode;

    @NonNull
    public final PrivacyToastView ptvToast;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvGet;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTitle;

    private WxaccountLayoutAccountLoginLessPwdCnBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etCaptcha, @NonNull EditText etPhone,
            @NonNull WxaccountLayoutAccountAuthCnBinding includeAccountAuth,
            @NonNull WxaccountLayoutAccountResetPasswordBinding includeAccountResetPassword,
            @NonNull ImageView ivArrow, @NonNull ImageView ivCheckBox,
            @NonNull ImageView ivClearPhoneIcon, @NonNull LinearLayout llCountryCode,
            @NonNull PrivacyToastView ptvToast, @NonNull TextView tvCountryCode,
            @NonNull TextView tvGet, @NonNull TextView tvLogin, @NonNull TextView tvPolicy,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etCaptcha = etCaptcha;
        this.etPhone = etPhone;
        this.includeAccountAuth = includeAccountAuth;
        this.includeAccountResetPassword = includeAccountResetPassword;
        this.ivArrow = ivArrow;
        this.ivCheckBox = ivCheckBox;
        this.ivClearPhoneIcon = ivClearPhoneIcon;
        this.llCountryCode = llCountryCode;
        this.ptvToast = ptvToast;
        this.tvCountryCode = tvCountryCode;
        this.tvGet = tvGet;
        this.tvLogin = tvLogin;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no container: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from the parent without
        // adding it. addView then attaches when asked, and needs a non-null parent in that case.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_login_less_pwd_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Each id is written before its lookup, so a break leaves the id of the first absent
        // child. For example, if et_captcha and et_phone exist but include_account_auth does not,
        // the block exits with id equal to ViewIds.include_account_auth and no nested binding is
        // built.
        missingId: {
            id = ViewIds.et_captcha;
            EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha == null) {
                break missingId;
            }

            id = ViewIds.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = ViewIds.include_account_auth;
            View includeAccountAuth = ViewBindings.findChildViewById(rootView, id);
            if (includeAccountAuth == null) {
                break missingId;
            }
            // This runs before the remaining lookups. A child missing inside the included layout
            // throws from the nested bind, naming the nested id, and later children of this layout
            // are never checked.
            WxaccountLayoutAccountAuthCnBinding binding_includeAccountAuth = WxaccountLayoutAccountAuthCnBinding.bind(includeAccountAuth);

            id = ViewIds.include_account_reset_password;
            View includeAccountResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (includeAccountResetPassword == null) {
                break missingId;
            }
            // Same pattern for the second include: failures inside it are raised by its own bind,
            // not by the labeled block here.
            WxaccountLayoutAccountResetPasswordBinding binding_includeAccountResetPassword = WxaccountLayoutAccountResetPasswordBinding.bind(includeAccountResetPassword);

            id = ViewIds.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = ViewIds.iv_check_box;
            ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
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

            id = ViewIds.ptv_toast;
            // findChildViewById returns through a generic cast, so a view of another type under
            // ptv_toast throws ClassCastException at this assignment rather than the missing-view
            // error.
            PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
            if (ptvToast == null) {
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

            id = ViewIds.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = ViewIds.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new WxaccountLayoutAccountLoginLessPwdCnBinding((RelativeLayout) rootView,
                    etCaptcha, etPhone, binding_includeAccountAuth,
                    binding_includeAccountResetPassword, ivArrow, ivCheckBox, ivClearPhoneIcon,
                    llCountryCode, ptvToast, tvCountryCode, tvGet, tvLogin, tvPolicy, tvTitle);
        }
        // Names the id left by the failing lookup, as a package:type/entry string, in the
        // exception. Absence is signalled with an unchecked NullPointerException, so callers are
        // not forced to handle it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
