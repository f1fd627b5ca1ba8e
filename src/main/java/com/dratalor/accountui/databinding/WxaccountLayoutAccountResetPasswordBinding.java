/*
 * Binds the reset-password layout, whose FrameLayout root holds three required text views. It can
 * be inflated on its own. The password-login binding also calls bind on the view found at
 * layout_account_reset, so a missing view here makes that outer bind fail too.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountLayoutAccountResetPasswordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvMsgLogin;

    @NonNull
    public final TextView tvPsdLogin;

    @NonNull
    public final TextView tvResetPsd;

    /**
     * Private; reached only from bind once all three text views have been found.
     */
    private WxaccountLayoutAccountResetPasswordBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvMsgLogin, @NonNull TextView tvPsdLogin,
            @NonNull TextView tvResetPsd) {
        this.rootView = rootView;
        this.tvMsgLogin = tvMsgLogin;
        this.tvPsdLogin = tvPsdLogin;
        this.tvResetPsd = tvResetPsd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountResetPasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountResetPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here; addView below does it when asked, so the
        // view is added only once.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountResetPasswordBinding bind(@NonNull View rootView) {
        // Set before each of the three lookups, so after a break it holds the id that was not
        // found.
        int id;
        missingId: {
            id = ViewIds.tv_msg_login;
            TextView tvMsgLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgLogin == null) {
                break missingId;
            }

            id = ViewIds.tv_psd_login;
            TextView tvPsdLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPsdLogin == null) {
                break missingId;
            }

            id = ViewIds.tv_reset_psd;
            TextView tvResetPsd = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPsd == null) {
                break missingId;
            }

            return new WxaccountLayoutAccountResetPasswordBinding((FrameLayout) rootView,
                    tvMsgLogin, tvPsdLogin, tvResetPsd);
        }
        // For example, if tv_msg_login and tv_psd_login are found but tv_reset_psd is not, the
        // message names tv_reset_psd; a failure raised while binding inside the login layout names
        // this inner id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
