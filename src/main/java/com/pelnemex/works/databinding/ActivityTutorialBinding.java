/*
 * Base binding for the phone tutorial layout, whose only exposed view is ivBack.
 * ActivityTutorialBindingImpl locates that view and passes it to this constructor.
 */
package com.pelnemex.works.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for the phone tutorial layout.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
