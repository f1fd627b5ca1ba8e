/*
 * Declares the abstract data-binding base for the dynamic wallpaper detail layout. It holds final
 * references to that layout's views, the bindable flag value, and static factories that inflate or
 * bind the layout identified by LayoutIds.dynamicWallpaperDetail. A concrete subclass supplies
 * setFlag and the binding pass. The two non-deprecated factories delegate to the deprecated
 * overloads, passing the default binding component from DataBindingUtil.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.main.LayoutIds;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class MainActivityDynamicWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the last value given to setFlag and is returned as is by getFlag, so it may be null
   * until a value is set.
   */
  @Bindable
  protected Boolean mFlag;

  protected MainActivityDynamicWallpaperDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBack, LinearLayout llSetWallpaper,
      LinearLayout llSetting, StatusBarHeightView statusBar, TextView tvToast,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llSetWallpaper = llSetWallpaper;
    this.llSetting = llSetting;
    this.statusBar = statusBar;
    this.tvToast = tvToast;
    this.viewPager = viewPager;
  }

  /**
   * The shown implementation stores the value, marks it dirty and requests a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters, and it may be null.
   */
  @NonNull
  public static MainActivityDynamicWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityDynamicWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityDynamicWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. It relies on the binding created for this layout id
    // being of this class.
    return ViewDataBinding.<MainActivityDynamicWallpaperDetailBinding>inflateInternal(inflater, LayoutIds.dynamicWallpaperDetail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityDynamicWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<MainActivityDynamicWallpaperDetailBinding>inflateInternal(inflater, LayoutIds.dynamicWallpaperDetail, null, false, component);
  }

  public static MainActivityDynamicWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityDynamicWallpaperDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from the dynamicWallpaperDetail layout, because
    // the result is cast to this binding type.
    return (MainActivityDynamicWallpaperDetailBinding)bind(component, view, LayoutIds.dynamicWallpaperDetail);
  }
}
