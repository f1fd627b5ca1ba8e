/*
 * Binds a one-image item layout: inflate loads it, and bind requires a FrameLayout root with an
 * iv_img ImageView, returning a binding holding both or throwing an exception that names the
 * missing id.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountThirdLoginItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImg;

    private WxaccountThirdLoginItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivImg) {
        this.rootView = rootView;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountThirdLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountThirdLoginItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the item is added to its parent at most once.
        View root = inflater.inflate(LayoutIds.wxaccount_third_login_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountThirdLoginItemBinding bind(@NonNull View rootView) {
        // With a single required view, the check stands inline and needs no labeled block; id is
        // kept in a local so its resource name can be put into the message.
        int id = ViewIds.iv_img;
        ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
        if (ivImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a FrameLayout root; any other type fails with ClassCastException.
        return new WxaccountThirdLoginItemBinding((FrameLayout) rootView, ivImg);
    }
}
