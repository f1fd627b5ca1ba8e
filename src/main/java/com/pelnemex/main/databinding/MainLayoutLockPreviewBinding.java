/*
 * Exposes the wallpaper image, back button container and status bar spacer of
 * main_layout_lock_preview as public fields, plus a bindable LockPreviewActivity. Static inflate
 * and bind overloads without a component use DataBindingUtil.getDefaultComponent(), and they end
 * in ViewDataBinding calls keyed by LayoutIds.main_layout_lock_preview. How the activity reaches
 * the views is left to the subclass through setView.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

@SuppressWarnings("unchecked")
public abstract class MainLayoutLockPreviewBinding extends ViewDataBinding {
  /**
   * Activity made available to the layout; the subclass's setView sets it, and getView returns it
   * as is.
   */
  @Bindable
  protected LockPreviewActivity mView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final StatusBarHeightView lockBar;

  /**
   * Takes ivWallpaper, llBack and lockBar in that order, and subclasses must pass the located
   * views to match.
   */
  protected MainLayoutLockPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWallpaper, LinearLayout llBack, StatusBarHeightView lockBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWallpaper = ivWallpaper;
    this.llBack = llBack;
    this.lockBar = lockBar;
  }

  /**
   * Implementations mark the activity dirty and schedule a rebind instead of updating views at
   * once.
   */
  public abstract void setView(@Nullable LockPreviewActivity view);

  @Nullable
  public LockPreviewActivity getView() {
    return mView;
  }

  @NonNull
  public static MainLayoutLockPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainLayoutLockPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainLayoutLockPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates by layout id; when attachToRoot is true, the result is added to root.
    return ViewDataBinding.<MainLayoutLockPreviewBinding>inflateInternal(inflater, LayoutIds.main_layout_lock_preview, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainLayoutLockPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned view is detached and the caller must place it.
    return ViewDataBinding.<MainLayoutLockPreviewBinding>inflateInternal(inflater, LayoutIds.main_layout_lock_preview, null, false, bindingComponent);
  }

  public static MainLayoutLockPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLayoutLockPreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on an existing view; the cast holds only when that view was inflated from
    // main_layout_lock_preview.
    return (MainLayoutLockPreviewBinding)bind(bindingComponent, view, LayoutIds.main_layout_lock_preview);
  }
}
