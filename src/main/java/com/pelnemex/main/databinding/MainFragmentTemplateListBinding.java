/*
 * Declares the typed view fields of one template category page and the static factories that
 * inflate or bind its layout. The overloads without a component use DataBindingUtil's default
 * component and end in inflateInternal with main_fragment_template_list. bind casts what
 * ViewDataBinding.bind returns for that layout id. The concrete subclass supplies the three views
 * from its mapped slots.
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

import com.pelnemex.main.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for one category page of templates: the pull-to-refresh frame, its grid and the empty
 * state.
 */
public abstract class MainFragmentTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The concrete subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected MainFragmentTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout pullRefresh, SwipeRecyclerView recyclerView, LinearLayout llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public static MainFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentTemplateListBinding>inflateInternal(inflater, R.layout.main_fragment_template_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<MainFragmentTemplateListBinding>inflateInternal(inflater, R.layout.main_fragment_template_list, null, false, component);
  }

  public static MainFragmentTemplateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentTemplateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding, so view must be the root of this layout.
    return (MainFragmentTemplateListBinding)bind(component, view, R.layout.main_fragment_template_list);
  }
}
