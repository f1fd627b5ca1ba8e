/*
 * Concrete binding for the splash layout. The constructor maps the tree into a seven-slot array,
 * passes the six named views to the base class, clears the root tag and calls invalidateAll.
 * setViewModel only stores the reference, without setting dirty bits or requesting a rebind.
 * executeBindings just resets dirtyFlags, so no view in this class reads the view model.
 */
package com.pelnemex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.ViewIds;
import com.pelnemex.main.page.splash.SplashViewModel;

public class MainActivitySplashBindingImpl extends MainActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The six named views take slots 1 to 6, and slot 0 is the ConstraintLayout root.
    sViewsWithIds.put(ViewIds.tv2, 1);
    sViewsWithIds.put(ViewIds.mainImageview, 2);
    sViewsWithIds.put(ViewIds.tv1, 3);
    sViewsWithIds.put(ViewIds.adSplashContainer, 4);
    sViewsWithIds.put(ViewIds.tvAdTop, 5);
    sViewsWithIds.put(ViewIds.llBottom, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set and is reduced to 0x2 by the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public MainActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 7: the root plus the six view fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 4 is
    // adSplashContainer and slot 1 is tv2.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. The cast throws if a different type is passed for it.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SplashViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only resets the flags, so hasPendingBindings becomes false and no view is updated.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
