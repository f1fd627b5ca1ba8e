/*
 * Gives typed access to the four named views of the wallpaper fragment layout and creates bindings
 * for it, either by inflating the layout or by attaching to a view that was already inflated. The
 * short overloads fill in the default component from DataBindingUtil and fall through to the
 * deprecated overloads, which hand the layout id to the data binding library. The library builds
 * the concrete subclass, which finds the views and passes them to the protected constructor.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.pelnemex.main.widget.TitleTabLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;

/**
 * Binding for the wallpaper page: a tab strip of wallpaper categories over their list pages, and the net-error page.
 */
public abstract class FragmentWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final TitleTabLayout secondTabLayout;

  @NonNull
  public final ViewPager viewPagerWallpaper;

  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final LinearLayout llNetError;

  /**
   * Only a subclass can call this, and each final field is set once here, so a binding never
   * switches to the views of another inflation.
   */
  protected FragmentWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleTabLayout secondTabLayout,
      ViewPager viewPagerWallpaper,
      PtrFrameLayout pullRefresh,
      LinearLayout llNetError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondTabLayout = secondTabLayout;
    this.viewPagerWallpaper = viewPagerWallpaper;
    this.pullRefresh = pullRefresh;
    this.llNetError = llNetError;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new root is added to root; when false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, LayoutIds.fragment_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, LayoutIds.fragment_wallpaper, null, false, component);
  }

  public static FragmentWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the wallpaper fragment layout, because the
    // library chooses the binding class by this layout id.
    return (FragmentWallpaperBinding)bind(component, view, LayoutIds.fragment_wallpaper);
  }
}
