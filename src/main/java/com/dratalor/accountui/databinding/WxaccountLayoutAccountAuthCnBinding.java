/*
 * Binds a ConstraintLayout whose children are three image views to typed fields. inflate builds
 * the tree, and bind checks each child by id before constructing. The enclosing login binding also
 * calls bind on an included view, so the same checks and exception apply when this layout is
 * nested.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountLayoutAccountAuthCnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind sets it by casting the root.
     */
    @NonNull
    public final ConstraintLayout clAuthCn;

    @NonNull
    public final ImageView ivDingtalk;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivWechat;

    private WxaccountLayoutAccountAuthCnBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAuthCn, @NonNull ImageView ivDingtalk,
            @NonNull ImageView ivQq, @NonNull ImageView ivWechat) {
        this.rootView = rootView;
        this.clAuthCn = clAuthCn;
        this.ivDingtalk = ivDingtalk;
        this.ivQq = ivQq;
        this.ivWechat = ivWechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountAuthCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountAuthCnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_auth_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountAuthCnBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The cast comes first, before any id is set, because findChildViewById never returns
            // the root. A root of another type throws ClassCastException rather than the
            // missing-view error.
            ConstraintLayout clAuthCn = (ConstraintLayout) rootView;

            // Each id is assigned just before its lookup so the failure path below can report it.
            // If the second image view is absent, id holds that second id when the block exits.
            id = ViewIds.iv_dingtalk;
            ImageView ivDingtalk = ViewBindings.findChildViewById(rootView, id);
            if (ivDingtalk == null) {
                break missingId;
            }

            id = ViewIds.iv_qq;
            ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
            if (ivQq == null) {
                break missingId;
            }

            id = ViewIds.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            return new WxaccountLayoutAccountAuthCnBinding((ConstraintLayout) rootView, clAuthCn,
                    ivDingtalk, ivQq, ivWechat);
        }
        // Resolves the id left by the failed lookup to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
