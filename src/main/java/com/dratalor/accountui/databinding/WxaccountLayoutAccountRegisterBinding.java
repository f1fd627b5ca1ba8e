/*
 * Turns the registration layout into a typed holder of its views. inflate loads the layout and
 * passes its root to bind. bind finds nine required children by id in a fixed order and either
 * returns a binding holding all of them or throws an exception naming the first one absent. The
 * root must be a LinearLayout, and getRoot returns it with that type. The tvTabEmail and
 * tvTabPhone fields are looked up and stored as ImageView, so callers must use them as images.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.account.ui.widget.PrivacyToastView;

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountLayoutAccountRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final PrivacyToastView ptvToast;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRegister;

    /**
     * Typed as ImageView because bind looks it up as one; tvTabPhone below is the same.
     */
    @NonNull
    public final ImageView tvTabEmail;

    @NonNull
    public final ImageView tvTabPhone;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance comes only from bind, after all nine lookups have succeeded.
     */
    private WxaccountLayoutAccountRegisterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCheckBox, @NonNull LinearLayout llTab,
            @NonNull PrivacyToastView ptvToast, @NonNull TextView tvLogin,
            @NonNull TextView tvPolicy, @NonNull TextView tvRegister, @NonNull ImageView tvTabEmail,
            @NonNull ImageView tvTabPhone, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheckBox = ivCheckBox;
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
    public static WxaccountLayoutAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left false here; when attachToParent is true, the addView below adds
        // the view once, after inflation.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountRegisterBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block and set before each lookup, so that after any break it
        // names the view that was missing.
        int id;
        missingId: {
            id = ViewIds.iv_check_box;
            ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
                break missingId;
            }

            id = ViewIds.ll_tab;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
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

            id = ViewIds.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = ViewIds.tv_tab_email;
            ImageView tvTabEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvTabEmail == null) {
                break missingId;
            }

            id = ViewIds.tv_tab_phone;
            ImageView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvTabPhone == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type fails with
            // ClassCastException instead of the missing-view message.
            return new WxaccountLayoutAccountRegisterBinding((LinearLayout) rootView, ivCheckBox,
                    llTab, ptvToast, tvLogin, tvPolicy, tvRegister, tvTabEmail, tvTabPhone, tvTitle);
        }
        // Only a break reaches here. If, say, ll_tab is absent, id is ViewIds.ll_tab and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
