/*
 * Abstract binding base for the static wallpaper detail layout. It holds final references to the
 * back, download, lock-wallpaper, set-wallpaper and setting rows, the status bar, the toast text
 * and the pager. It also holds two bindable values: a Boolean flag and the
 * StaticWallpaperDetailActivity. Static factories inflate or bind LayoutIds.staticWallpaperDetail,
 * and a subclass implements both setters. The non-deprecated factories delegate to the deprecated
 * ones, passing the default binding component.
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
import com.pelnemex.main.page.wallpaper.detail.StaticWallpaperDetailActivity;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class MainActivityStaticWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGetLockWallpaper;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final LinearLayout llWallpaperSetting;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the last value given to setFlag. It may be null, and getFlag returns it unchanged.
   */
  @Bindable
  protected Boolean mFlag;

  /**
   * Holds the activity given to setView, and getView returns it. It is null until setView is
   * called.
   */
  @Bindable
  protected StaticWallpaperDetailActivity mView;

  /**
   * The argument order must match the order a concrete subclass uses when it pulls these views out
   * of its bindings array.
   */
  protected MainActivityStaticWallpaperDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBack, LinearLayout llDownload,
      LinearLayout llGetLockWallpaper, LinearLayout llSetWallpaper,
      LinearLayout llWallpaperSetting, StatusBarHeightView statusBar, TextView tvToast,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llDownload = llDownload;
    this.llGetLockWallpaper = llGetLockWallpaper;
    this.llSetWallpaper = llSetWallpaper;
    this.llWallpaperSetting = llWallpaperSetting;
    this.statusBar = statusBar;
    this.tvToast = tvToast;
    this.viewPager = viewPager;
  }

  /**
   * Left to the concrete subclass, which decides how a change to the flag reaches the views.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  /**
   * Left to the concrete subclass, like setFlag, which controls how the activity reference is
   * stored and used.
   */
  public abstract void setView(@Nullable StaticWallpaperDetailActivity view);

  @Nullable
  public StaticWallpaperDetailActivity getView() {
    return mView;
  }

  @NonNull
  public static MainActivityStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type and relies on the binding created for this layout id
    // being of this class.
    return ViewDataBinding.<MainActivityStaticWallpaperDetailBinding>inflateInternal(inflater, LayoutIds.staticWallpaperDetail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached.
    return ViewDataBinding.<MainActivityStaticWallpaperDetailBinding>inflateInternal(inflater, LayoutIds.staticWallpaperDetail, null, false, component);
  }

  public static MainActivityStaticWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityStaticWallpaperDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from LayoutIds.staticWallpaperDetail, because
    // the result is cast to this type.
    return (MainActivityStaticWallpaperDetailBinding)bind(component, view, LayoutIds.staticWallpaperDetail);
  }
}
