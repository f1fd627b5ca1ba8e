/*
 * Binds the phone-registration layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up each required child by id and passes
 * them all to the private constructor. The lookups run in a fixed sequence inside a labeled block
 * and stop at the first absent child. A layout that drops or renames any of these ids therefore
 * fails with an exception on the first bind, not later as a null field. The root view backs two
 * fields: the private root and llPhone.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

/**
 * Holds one reference per view of the inflated layout. Each field is set once in the constructor,
 * and none is null, because bind throws before constructing if any lookup fails.
 */
public final class WxaccountFragmentRegisterPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Same object as rootView, since bind fills it by casting the root instead of looking it up.
     */
    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final Space vSpace;

    private WxaccountFragmentRegisterPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etPhone, @NonNull EditText etSetPassword, @NonNull ImageView ivArrow,
            @NonNull ImageView ivClearPhoneIcon, @NonNull ImageView ivClearPhonePwdIcon,
            @NonNull ImageView ivSetPwdIcon, @NonNull LinearLayout llCountryCode,
            @NonNull LinearLayout llPhone, @NonNull TextView tvCountryCode, @NonNull Space vSpace) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.etSetPassword = etSetPassword;
        this.ivArrow = ivArrow;
        this.ivClearPhoneIcon = ivClearPhoneIcon;
        this.ivClearPhonePwdIcon = ivClearPhonePwdIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
        this.llCountryCode = llCountryCode;
        this.llPhone = llPhone;
        this.tvCountryCode = tvCountryCode;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from the
        // parent while leaving attachment to the explicit addView below. A true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.wxaccount_fragment_register_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Each id is stored before its lookup, so when a lookup returns null and breaks out, id
        // names exactly that child. For example, if et_phone is found but et_set_password is not,
        // the block exits with id equal to ViewIds.et_set_password.
        missingId: {
            id = ViewIds.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = ViewIds.et_set_password;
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
            LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (llCountryCode == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root itself is taken by
            // casting. id is not updated here, and a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout llPhone = (LinearLayout) rootView;

            id = ViewIds.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = ViewIds.v_space;
            Space vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new WxaccountFragmentRegisterPhoneBinding((LinearLayout) rootView, etPhone,
                    etSetPassword, ivArrow, ivClearPhoneIcon, ivClearPhonePwdIcon, ivSetPwdIcon,
                    llCountryCode, llPhone, tvCountryCode, vSpace);
        }
        // getResourceName gives the full package:type/entry name of the id reached at the break,
        // so the message names only the first absent child in lookup order, even if several are
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
