/*
 * Binds the password login layout to typed fields. It is a LinearLayout root holding account and
 * password fields, a list, several containers and an included reset-password sub-layout. inflate
 * builds the tree, and bind resolves every child in a fixed order inside a labeled block, leaving
 * on the first absent one with its id for the exception. The root is exposed twice, as rootView
 * and as llLogin, and the included view is wrapped in its own binding through that binding's bind.
 * An instance exists only when every lookup succeeds.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.account.ui.widget.PrivacyToastView;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountLayoutAccountLoginPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final FrameLayout flThirdLogin;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final ImageView ivClearAccountIcon;

    @NonNull
    public final ImageView ivClearPasswordIcon;

    @NonNull
    public final ImageView ivSetPwdIcon;

    /**
     * Built by passing the view found under layout_account_reset to the nested binding's bind, so
     * its fields come from that included subtree.
     */
    @NonNull
    public final WxaccountLayoutAccountResetPasswordBinding layoutAccountReset;

    /**
     * Same object as rootView; bind takes it by casting the root.
     */
    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout llPolicyCn;

    @NonNull
    public final LinearLayout llRegister;

    @NonNull
    public final PrivacyToastView ptvToast;

    /**
     * Bound as a bare view; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvLogin;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTitle;

    private WxaccountLayoutAccountLoginPwdBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etAccount, @NonNull EditText etPassword,
            @NonNull FrameLayout flThirdLogin, @NonNull ImageView ivCheckBox,
            @NonNull ImageView ivClearAccountIcon, @NonNull ImageView ivClearPasswordIcon,
            @NonNull ImageView ivSetPwdIcon,
            @NonNull WxaccountLayoutAccountResetPasswordBinding layoutAccountReset,
            @NonNull LinearLayout llLogin, @NonNull LinearLayout llPolicyCn,
            @NonNull LinearLayout llRegister, @NonNull PrivacyToastView ptvToast,
            @NonNull RecyclerView rvLogin, @NonNull TextView tvLogin, @NonNull TextView tvPolicy,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.flThirdLogin = flThirdLogin;
        this.ivCheckBox = ivCheckBox;
        this.ivClearAccountIcon = ivClearAccountIcon;
        this.ivClearPasswordIcon = ivClearPasswordIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
        this.layoutAccountReset = layoutAccountReset;
        this.llLogin = llLogin;
        this.llPolicyCn = llPolicyCn;
        this.llRegister = llRegister;
        this.ptvToast = ptvToast;
        this.rvLogin = rvLogin;
        this.tvLogin = tvLogin;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but attachToParent false, and the explicit
        // addView below attaches instead. addView throws NullPointerException if asked to attach
        // with a null parent.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_login_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // ids are set before each lookup so the failure path reports the right one. For example,
        // when et_account and et_password are present but fl_third_login is not, control leaves
        // the block with id equal to ViewIds.fl_third_login.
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

            id = ViewIds.fl_third_login;
            FrameLayout flThirdLogin = ViewBindings.findChildViewById(rootView, id);
            if (flThirdLogin == null) {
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
            // The nested bind runs in sequence. A child missing inside the included layout throws
            // from there with the nested id, before ll_policy_cn and the later ids are checked.
            WxaccountLayoutAccountResetPasswordBinding binding_layoutAccountReset = WxaccountLayoutAccountResetPasswordBinding.bind(layoutAccountReset);

            // The root is taken by cast because findChildViewById looks only beneath the root. id
            // keeps its previous value, and a root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout llLogin = (LinearLayout) rootView;

            id = ViewIds.ll_policy_cn;
            LinearLayout llPolicyCn = ViewBindings.findChildViewById(rootView, id);
            if (llPolicyCn == null) {
                break missingId;
            }

            id = ViewIds.ll_register;
            LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
            if (llRegister == null) {
                break missingId;
            }

            id = ViewIds.ptv_toast;
            PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
            if (ptvToast == null) {
                break missingId;
            }

            id = ViewIds.rv_login;
            // findChildViewById returns through a generic cast, so a view of another type under
            // rv_login throws ClassCastException at this assignment, not the missing-view message.
            RecyclerView rvLogin = ViewBindings.findChildViewById(rootView, id);
            if (rvLogin == null) {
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

            return new WxaccountLayoutAccountLoginPwdBinding((LinearLayout) rootView, etAccount,
                    etPassword, flThirdLogin, ivCheckBox, ivClearAccountIcon, ivClearPasswordIcon,
                    ivSetPwdIcon, binding_layoutAccountReset, llLogin, llPolicyCn, llRegister,
                    ptvToast, rvLogin, tvLogin, tvPolicy, tvTitle);
        }
        // Turns the id that caused the break into its full package:type/entry resource name. Only
        // one missing child is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
