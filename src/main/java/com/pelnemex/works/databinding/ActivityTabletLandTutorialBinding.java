/*
 * Abstract binding that holds the landscape tablet tutorial's back image view. The Impl subclass
 * finds that view and hands it to this constructor, which stores it unchanged.
 */
package com.pelnemex.works.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for the landscape tablet tutorial layout.
 */
public abstract class ActivityTabletLandTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  protected ActivityTabletLandTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
