/*
 * Binds the title-bar layout, whose LinearLayout root holds a left image, a title-bar container, a
 * status-bar view and two text views. inflate loads the layout and passes its root to bind. bind
 * checks the five children in a fixed order and throws an exception naming the first missing id,
 * or builds the binding. getRoot gives back that root with its LinearLayout type.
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

import app.account.res.ViewIds;
import app.account.res.LayoutIds;

public final class WxaccountLayoutAccountTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RelativeLayout rlTitleBar;

    /**
     * Typed as a plain View, so any kind of view placed at status_bar satisfies bind.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way in, after all five lookups have succeeded.
     */
    private WxaccountLayoutAccountTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLeft, @NonNull RelativeLayout rlTitleBar, @NonNull View statusBar,
            @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.rlTitleBar = rlTitleBar;
        this.statusBar = statusBar;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is attached nowhere and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater size the root's layout params; adding it to the
        // parent is left to addView below, so it happens at most once.
        View root = inflater.inflate(LayoutIds.wxaccount_layout_account_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountTitleBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it identifies the view that was missing,
        // in the order iv_left, rl_titleBar, status_bar, tv_right, tv_title.
        int id;
        missingId: {
            id = ViewIds.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = ViewIds.rl_titleBar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = ViewIds.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = ViewIds.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other type fails here with
            // ClassCastException.
            return new WxaccountLayoutAccountTitleBinding((LinearLayout) rootView, ivLeft,
                    rlTitleBar, statusBar, tvRight, tvTitle);
        }
        // If iv_left is found but rl_titleBar is not, id is ViewIds.rl_titleBar, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
