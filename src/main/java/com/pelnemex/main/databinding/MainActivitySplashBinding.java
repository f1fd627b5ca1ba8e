/*
 * Abstract binding base for the splash layout. It holds final references to the ad container,
 * bottom row, image and three text views, the bindable SplashViewModel field, and static factories
 * that inflate or bind LayoutIds.splash. A subclass implements setViewModel. The non-deprecated
 * factories delegate to the deprecated ones, passing the default binding component.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.page.splash.SplashViewModel;

public abstract class MainActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adSplashContainer;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView mainImageview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAdTop;

  /**
   * Set only through setViewModel and read back by getViewModel. It stays null until a view model
   * is assigned.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  protected MainActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adSplashContainer, LinearLayout llBottom, ImageView mainImageview, TextView tv1,
      TextView tv2, TextView tvAdTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSplashContainer = adSplashContainer;
    this.llBottom = llBottom;
    this.mainImageview = mainImageview;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAdTop = tvAdTop;
  }

  /**
   * The shown implementation only stores the reference. Assigning a view model does not by itself
   * schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type and relies on the binding created for
    // LayoutIds.splash being of this class.
    return ViewDataBinding.<MainActivitySplashBinding>inflateInternal(inflater, LayoutIds.splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<MainActivitySplashBinding>inflateInternal(inflater, LayoutIds.splash, null, false, component);
  }

  public static MainActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a splash-layout tree, because the result is cast to this type.
    return (MainActivitySplashBinding)bind(component, view, LayoutIds.splash);
  }
}
