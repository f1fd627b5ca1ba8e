/*
 * Binds the account-area item layout, a LinearLayout root with an icon, a RelativeLayout and a
 * text view, to typed fields. inflate creates the tree and bind checks the three children in
 * order, throwing with the id of the first one absent. The constructor therefore only ever
 * receives non-null views.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.ViewIds;
import account.ui.res.LayoutIds;

public final class WxaccountLayoutAccountAreaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvContent;

    private WxaccountLayoutAccountAreaItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull RelativeLayout rlTitleBar,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlTitleBar = rlTitleBar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountAreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params. Attachment happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_area_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountAreaItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run in field order, and when one returns null, id still holds that child's id.
        // For example, a layout without rl_title_bar exits here with iv_icon already found and id
        // set to ViewIds.rl_title_bar.
        missingId: {
            id = ViewIds.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = ViewIds.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = ViewIds.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException here, after all three children were found.
            return new WxaccountLayoutAccountAreaItemBinding((LinearLayout) rootView, ivIcon,
                    rlTitleBar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
