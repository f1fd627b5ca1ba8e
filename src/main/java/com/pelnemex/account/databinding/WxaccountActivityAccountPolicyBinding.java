/*
 * Binds the account-policy screen layout to typed view fields. The inflate overloads inflate the
 * layout and then pass the root to bind. bind looks up a web view, an image view, a progress bar,
 * a title bar, a status-bar view and two text views by id. bind is the only caller of the private
 * constructor, so every instance holds all seven child views non-null. A failed lookup ends in a
 * NullPointerException that names the missing id.
 */
package com.pelnemex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.common.widget.FixedWebView;

import app.account.res.IdRes;
import app.account.res.LayoutRes;

public final class WxaccountActivityAccountPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedWebView fwvWebView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private WxaccountActivityAccountPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull FixedWebView fwvWebView, @NonNull ImageView ivLeft,
      @NonNull ProgressBar pbProgressBar, @NonNull RelativeLayout rlTitleBar,
      @NonNull View statusBar, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fwvWebView = fwvWebView;
    this.ivLeft = ivLeft;
    this.pbProgressBar = pbProgressBar;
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
  public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the root view itself is returned, then
    // added by hand below. attachToParent true therefore needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(LayoutRes.wxaccount_activity_account_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountPolicyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the
    // failing id. Reaching the return means all seven views were found.
    missingId: {
      id = IdRes.fwv_web_view;
      FixedWebView fwvWebView = ViewBindings.findChildViewById(rootView, id);
      if (fwvWebView == null) {
        break missingId;
      }

      id = IdRes.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = IdRes.pb_progress_bar;
      ProgressBar pbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = IdRes.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = IdRes.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = IdRes.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WxaccountActivityAccountPolicyBinding((LinearLayout) rootView, fwvWebView, ivLeft,
          pbProgressBar, rlTitleBar, statusBar, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_title gives a message ending in a name that contains id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
