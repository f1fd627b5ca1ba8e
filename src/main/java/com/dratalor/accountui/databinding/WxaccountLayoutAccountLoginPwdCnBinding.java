/*
 * Turns the password-login layout into a typed holder of its views. inflate loads the layout
 * resource and hands the root to bind. bind looks up each required child by id in a fixed order
 * and either builds an instance holding all of them or throws an exception naming the first id it
 * could not find. The reset-password area is wrapped in its own
 * WxaccountLayoutAccountResetPasswordBinding rather than kept as a plain view, so that binding's
 * lookups also run inside this bind. Every field is final and set once in the private constructor,
 * so an instance exists only when every required view was found.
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

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountLayoutAccountLoginPwdCnBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it as a RelativeLayout because bind
     * casts the root to that type before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final ImageView ivClearAccountIcon;

    @NonNull
    public final ImageView ivClearPasswordIcon;

    @NonNull
    public final ImageView ivSetPwdIcon;

    /**
     * Holds a child binding rather than a View: its root is the view found under
     * layout_account_reset, and its three text views are reached through it.
     */
    @NonNull
    public final WxaccountLayoutAccountResetPasswordBinding layoutAccountReset;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llPolicyCn;

    @NonNull
    public final PrivacyToastView ptvToast;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTitle;

    private WxaccountLayoutAccountLoginPwdCnBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etAccount, @NonNull EditText etPassword,
            @NonNull ImageView ivCheckBox, @NonNull ImageView ivClearAccountIcon,
            @NonNull ImageView ivClearPasswordIcon, @NonNull ImageView ivSetPwdIcon,
            @NonNull WxaccountLayoutAccountResetPasswordBinding layoutAccountReset,
            @NonNull LinearLayout llLogin, @NonNull LinearLayout llPolicyCn,
            @NonNull PrivacyToastView ptvToast, @NonNull TextView tvLogin,
            @NonNull TextView tvPolicy, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivCheckBox = ivCheckBox;
        this.ivClearAccountIcon = ivClearAccountIcon;
        this.ivClearPasswordIcon = ivClearPasswordIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
        this.layoutAccountReset = layoutAccountReset;
        this.llLogin = llLogin;
        this.llPolicyCn = llPolicyCn;
        this.ptvToast = ptvToast;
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
    public static WxaccountLayoutAccountLoginPwdCnBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdCnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left false here and done by addView below when asked, so the view is added
        // at most once.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_login_pwd_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdCnBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed; each step assigns id before searching, which keeps this true for
        // whichever view is missing first.
        int id;
        missingId: {
            id = ViewIds.et_account;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = ViewIds.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = ViewIds.iv_check_box;
            ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
                break missingId;
            }

            id = ViewIds.iv_clear_account_icon;
            ImageView ivClearAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearAccountIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_clear_password_icon;
            ImageView ivClearPasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPasswordIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_set_pwd_icon;
            ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSetPwdIcon == null) {
                break missingId;
            }

            id = ViewIds.layout_account_reset;
            View layoutAccountReset = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountReset == null) {
                break missingId;
            }
            // Binding the nested layout can itself throw if one of its own views is missing; the
            // message then names that inner id, and the lookups below are never reached.
            WxaccountLayoutAccountResetPasswordBinding binding_layoutAccountReset = WxaccountLayoutAccountResetPasswordBinding.bind(layoutAccountReset);

            id = ViewIds.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = ViewIds.ll_policy_cn;
            LinearLayout llPolicyCn = ViewBindings.findChildViewById(rootView, id);
            if (llPolicyCn == null) {
                break missingId;
            }

            id = ViewIds.ptv_toast;
            PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
            if (ptvToast == null) {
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

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // with ClassCastException, not with the missing-view exception.
            return new WxaccountLayoutAccountLoginPwdCnBinding((RelativeLayout) rootView, etAccount,
                    etPassword, ivCheckBox, ivClearAccountIcon, ivClearPasswordIcon, ivSetPwdIcon,
                    binding_layoutAccountReset, llLogin, llPolicyCn, ptvToast, tvLogin, tvPolicy,
                    tvTitle);
        }
        // Reached only through a break. For example, if et_account is found but et_password is
        // not, id still equals ViewIds.et_password, and getResourceName turns it into a
        // package:id/et_password style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
