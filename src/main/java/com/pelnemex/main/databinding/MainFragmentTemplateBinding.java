/*
 * Declares the typed view fields of the template page layout and the static factories that inflate
 * or bind that layout. Each overload without a component delegates to the one taking
 * DataBindingUtil's default component. That overload calls inflateInternal with the layout id,
 * while bind casts what ViewDataBinding.bind returns for that id. The concrete subclass fills the
 * four fields from its mapped views in its constructor.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.widget.TitleTabLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for the template page: category tabs, their pager and the pull-to-retry error page.
 */
public abstract class MainFragmentTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TitleTabLayout secondTabLayout;

  @NonNull
  public final ViewPager viewPagerTemplate;

  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final LinearLayout llNetError;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the concrete
   * subclass passes 0.
   */
  protected MainFragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleTabLayout secondTabLayout, ViewPager viewPagerTemplate, PtrFrameLayout pullRefresh, LinearLayout llNetError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondTabLayout = secondTabLayout;
    this.viewPagerTemplate = viewPagerTemplate;
    this.pullRefresh = pullRefresh;
    this.llNetError = llNetError;
  }

  @NonNull
  public static MainFragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentTemplateBinding>inflateInternal(inflater, LayoutIds.main_fragment_template, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<MainFragmentTemplateBinding>inflateInternal(inflater, LayoutIds.main_fragment_template, null, false, component);
  }

  public static MainFragmentTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here, not the view, picks the binding, so view must be the root of this
    // layout.
    return (MainFragmentTemplateBinding)bind(component, view, LayoutIds.main_fragment_template);
  }
}
