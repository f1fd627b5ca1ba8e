/*
 * Binds the loading-dialog layout, whose LinearLayout root holds a content container, a
 * ProgressBar, two TextViews and a divider view. inflate loads the layout and hands its root to
 * bind. bind checks each child in a fixed order and returns a binding that holds all of them, or
 * throws an exception naming the first id it could not find.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCancel;

    /**
     * A plain View, so bind accepts any view type placed at v_divider.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private; only bind creates instances, and only after every lookup has returned non-null.
     */
    private WxaccountLoadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContent, @NonNull ProgressBar progressBar, @NonNull TextView tv,
            @NonNull TextView tvCancel, @NonNull View vDivider) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.tv = tv;
        this.tvCancel = tvCancel;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below by addView rather than by the inflater, so the root is added at
        // most once.
        View root = inflater.inflate(LayoutIds.wxaccount_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLoadingDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it holding the missing id: ll_content first,
        // then progressBar, tv, tv_cancel and v_divider.
        int id;
        missingId: {
            id = ViewIds.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type fails with ClassCastException.
            return new WxaccountLoadingDialogBinding((LinearLayout) rootView, llContent, progressBar,
                    tv, tvCancel, vDivider);
        }
        // For example, if progressBar is found but tv is not, id is ViewIds.tv, and its full
        // resource name is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
