/*
 * Binds the country/area layout: a LinearLayout root holding a search EditText, a RelativeLayout
 * search box, an icon, a ListView, a spacer View and an included title section. inflate produces
 * the tree and passes it to bind. bind resolves the six children in a fixed order and throws on
 * the first one that is absent. The included title is stored as a nested
 * WxaccountLayoutAccountTitleBinding rather than as a raw view, so callers reach its children
 * through that object.
 */
package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ui.res.LayoutIds;
import account.ui.res.ViewIds;

public final class WxaccountActivityAccountCountryAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final WxaccountLayoutAccountTitleBinding includeAccountTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ListView lvCountryCode;

  @NonNull
  public final RelativeLayout rlSearchBox;

  @NonNull
  public final View vSpace;

  private WxaccountActivityAccountCountryAreaBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull WxaccountLayoutAccountTitleBinding includeAccountTitle,
      @NonNull ImageView ivIcon, @NonNull ListView lvCountryCode,
      @NonNull RelativeLayout rlSearchBox, @NonNull View vSpace) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeAccountTitle = includeAccountTitle;
    this.ivIcon = ivIcon;
    this.lvCountryCode = lvCountryCode;
    this.rlSearchBox = rlSearchBox;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The attach happens next and
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.wxaccountActivityAccountCountryArea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.includeAccountTitle;
      // Found as a plain View and then handed whole to the nested binding, which does its own
      // lookups inside it.
      View includeAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeAccountTitle == null) {
        break missingId;
      }
      // Runs before ivIcon is looked up, so any failure raised inside the nested bind surfaces
      // before a missing later child of this layout.
      WxaccountLayoutAccountTitleBinding binding_includeAccountTitle = WxaccountLayoutAccountTitleBinding.bind(includeAccountTitle);

      id = ViewIds.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.lvCountryCode;
      ListView lvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (lvCountryCode == null) {
        break missingId;
      }

      id = ViewIds.rlSearchBox;
      RelativeLayout rlSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBox == null) {
        break missingId;
      }

      id = ViewIds.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the layout root is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new WxaccountActivityAccountCountryAreaBinding((LinearLayout) rootView, etSearch,
          binding_includeAccountTitle, ivIcon, lvCountryCode, rlSearchBox, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
