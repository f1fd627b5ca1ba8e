/*
 * Provides typed references to the pull-to-refresh frame and its SwipeRecyclerView for the widget
 * list layout, plus static inflate and bind methods keyed to
 * LayoutIds.widget_fragment_widget_list. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.pelnemex.widget.databinding;

import android.view.LayoutInflater;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.LayoutIds;

/**
 * Typed view references for one category's widget grid inside its pull-to-refresh frame.
 */
public abstract class WidgetFragmentWidgetListBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * Views arrive already resolved; the two differ in type, so the compiler catches a swapped
   * order.
   */
  protected WidgetFragmentWidgetListBinding(Object _bindingComponent, View _root, int _localFieldCount, PtrFrameLayout pullRefresh, SwipeRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static WidgetFragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view
    // later.
    return ViewDataBinding.<WidgetFragmentWidgetListBinding>inflateInternal(inflater, LayoutIds.widget_fragment_widget_list, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root's layout_ attributes are not applied on inflation.
    return ViewDataBinding.<WidgetFragmentWidgetListBinding>inflateInternal(inflater, LayoutIds.widget_fragment_widget_list, null, false, component);
  }

  public static WidgetFragmentWidgetListBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view already inflated from the widget list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFragmentWidgetListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this class for this layout id.
    return (WidgetFragmentWidgetListBinding)bind(component, view, LayoutIds.widget_fragment_widget_list);
  }
}
