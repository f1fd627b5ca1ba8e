/*
 * Abstract binding for the template detail screen, holding final references to its back button,
 * list, title, toast text and tutorial text. The Impl subclass resolves the five views and passes
 * them to this constructor, which stores each one unchanged.
 */
package com.pelnemex.works.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for the template detail layout.
 */
public abstract class WorksActivityWidgetDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvTutorial;

  /**
   * The argument order is fixed, and the Impl passes slots 1 to 5 in this order.
   */
  protected WorksActivityWidgetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RecyclerView recyclerView,
      TextView tvTitle,
      TextView tvToast,
      TextView tvTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.tvTutorial = tvTutorial;
  }
}
