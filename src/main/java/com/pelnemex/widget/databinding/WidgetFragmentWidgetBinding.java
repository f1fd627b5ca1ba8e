/*
 * Gives typed access to the recycler view and ViewPager of the widget tab layout through static
 * inflate and bind methods that all resolve to LayoutIds.widget_fragment_widget. The short
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * take the component as Object.
 */
package com.pelnemex.widget.databinding;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.LayoutIds;

/**
 * Typed view references for the widget tab: the category labels and the pager of list pages.
 */
public abstract class WidgetFragmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes recyclerView first and viewPager second; both are final, so they stay
   * fixed once built.
   */
  protected WidgetFragmentWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WidgetFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root to create layout params.
    return ViewDataBinding.<WidgetFragmentWidgetBinding>inflateInternal(inflater, LayoutIds.widget_fragment_widget, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied on inflation.
    return ViewDataBinding.<WidgetFragmentWidgetBinding>inflateInternal(inflater, LayoutIds.widget_fragment_widget, null, false, component);
  }

  public static WidgetFragmentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFragmentWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library builds this class for this layout id.
    return (WidgetFragmentWidgetBinding)bind(component, view, LayoutIds.widget_fragment_widget);
  }
}
