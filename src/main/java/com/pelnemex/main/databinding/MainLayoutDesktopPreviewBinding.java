/*
 * Exposes the views of the main_layout_desktop_preview layout as public fields, together with a
 * bindable DesktopPreviewActivity, and provides static inflate and bind factories for that layout.
 * Each factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass
 * LayoutIds.main_layout_desktop_preview to ViewDataBinding, so the object returned is the concrete
 * binding for this layout. Setting the activity is left abstract, and the subclass decides how a
 * change reaches the views.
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
import com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

@SuppressWarnings("unchecked")
public abstract class MainLayoutDesktopPreviewBinding extends ViewDataBinding {
  /**
   * Activity exposed to the layout; the subclass's setView writes it, and getView returns it
   * unchanged without starting a rebind.
   */
  @Bindable
  protected DesktopPreviewActivity mView;

  @NonNull
  public final StatusBarHeightView desktopBar;

  @NonNull
  public final ImageView ivBrower;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPicLibrary;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  protected MainLayoutDesktopPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView desktopBar, ImageView ivBrower, ImageView ivCall,
      ImageView ivCamera, ImageView ivClock, ImageView ivMessage, ImageView ivPicLibrary,
      ImageView ivSetting, ImageView ivWallet, ImageView ivWallpaper, LinearLayout llBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desktopBar = desktopBar;
    this.ivBrower = ivBrower;
    this.ivCall = ivCall;
    this.ivCamera = ivCamera;
    this.ivClock = ivClock;
    this.ivMessage = ivMessage;
    this.ivPicLibrary = ivPicLibrary;
    this.ivSetting = ivSetting;
    this.ivWallet = ivWallet;
    this.ivWallpaper = ivWallpaper;
    this.llBack = llBack;
  }

  /**
   * Implementations store the activity, mark it dirty and request a rebind, so the views update
   * later rather than inside this call.
   */
  public abstract void setView(@Nullable DesktopPreviewActivity view);

  @Nullable
  public DesktopPreviewActivity getView() {
    return mView;
  }

  @NonNull
  public static MainLayoutDesktopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainLayoutDesktopPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainLayoutDesktopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates by layout id and adds the result to root when attachToRoot is true; a non-null root
    // also supplies layout parameters to the inflated view.
    return ViewDataBinding.<MainLayoutDesktopPreviewBinding>inflateInternal(inflater, LayoutIds.main_layout_desktop_preview, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainLayoutDesktopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the view comes back detached and without parent layout
    // parameters, and the caller must add it to a hierarchy.
    return ViewDataBinding.<MainLayoutDesktopPreviewBinding>inflateInternal(inflater, LayoutIds.main_layout_desktop_preview, null, false, bindingComponent);
  }

  public static MainLayoutDesktopPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLayoutDesktopPreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that already exists; the cast holds only when that view was inflated from
    // main_layout_desktop_preview.
    return (MainLayoutDesktopPreviewBinding)bind(bindingComponent, view, LayoutIds.main_layout_desktop_preview);
  }
}
