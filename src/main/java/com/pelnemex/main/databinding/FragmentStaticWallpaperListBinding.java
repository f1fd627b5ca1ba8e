/*
 * Abstract binding for fragment_static_wallpaper_list that exposes its PtrFrameLayout and
 * SwipeRecyclerView as final fields. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id and the bind overloads reach
 * ViewDataBinding.bind with it, supplying the default component when the caller gives none.
 * FragmentStaticWallpaperListBindingImpl finds the views and calls the constructor.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;

/**
 * Binding for the static wallpaper list page: pull-to-refresh around the paged grid.
 */
public abstract class FragmentStaticWallpaperListBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * _localFieldCount sizes the binding's table of observed fields; the subclass passes 0.
   */
  protected FragmentStaticWallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout pullRefresh,
      SwipeRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentStaticWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot: true attaches the inflated view to root, false only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStaticWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new layout unattached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStaticWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWallpaperListBinding>inflateInternal(inflater, LayoutIds.fragment_static_wallpaper_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStaticWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWallpaperListBinding>inflateInternal(inflater, LayoutIds.fragment_static_wallpaper_list, null, false, component);
  }

  public static FragmentStaticWallpaperListBinding bind(@NonNull View view) {
    // view is expected to be the root of fragment_static_wallpaper_list, since that layout id
    // decides which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStaticWallpaperListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStaticWallpaperListBinding)bind(component, view, LayoutIds.fragment_static_wallpaper_list);
  }
}
