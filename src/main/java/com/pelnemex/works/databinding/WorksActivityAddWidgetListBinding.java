/*
 * Abstract binding for the add-widget list screen. It holds final typed references to the seven
 * views that have ids, set once by the constructor that the Impl subclass calls. The fields are
 * public, so screens reach views as binding.recyclerView and so on instead of looking them up.
 */
package com.pelnemex.works.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for the add-widget list layout.
 */
public abstract class WorksActivityAddWidgetListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAddWidget;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddWidgetBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Parameters come in alphabetical order of field name, and the Impl must pass its cast array
   * entries in exactly this order.
   */
  protected WorksActivityAddWidgetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAddWidget,
      ImageView ivBack,
      LinearLayout llEmpty,
      RecyclerView recyclerView,
      TextView tvAddWidgetBtn,
      TextView tvTitle,
      TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddWidget = flAddWidget;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvAddWidgetBtn = tvAddWidgetBtn;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
  }
}
