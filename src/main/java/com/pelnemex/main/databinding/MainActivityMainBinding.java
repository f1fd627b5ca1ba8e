/*
 * Abstract binding base for the main layout. It keeps the bottom tab and the pager as final view
 * references and provides static factories that inflate or bind LayoutIds.main. It declares no
 * bindable variables, so a subclass has only these view references to manage. The two
 * non-deprecated factories delegate to the deprecated overloads, passing the default binding
 * component.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.baselib.widget.NoScrollViewPager;
import com.pelnemex.main.LayoutIds;
import com.flyco.tablayout.CommonTabLayout;

public abstract class MainActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CommonTabLayout bottomTab;

  @NonNull
  public final NoScrollViewPager vpMain;

  /**
   * _localFieldCount is passed through to ViewDataBinding, and the shown subclass passes 0.
   */
  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout bottomTab, NoScrollViewPager vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTab = bottomTab;
    this.vpMain = vpMain;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, LayoutIds.main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated detached, with a null parent and false.
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, LayoutIds.main, null, false, component);
  }

  public static MainActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a tree inflated from
    // LayoutIds.main.
    return (MainActivityMainBinding)bind(component, view, LayoutIds.main);
  }
}
