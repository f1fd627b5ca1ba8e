/*
 * Concrete binding for the wallpaper list layout, which has no variables. mapBindings fills three
 * slots: the root at 0 and the id-matched refresh frame and list at 1 and 2, which go to the base
 * constructor. invalidateAll marks the binding dirty, and executeBindings only clears that mark.
 */
package com.pelnemex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.ViewIds;

public class MainFragmentWallpaperListBindingImpl extends MainFragmentWallpaperListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the bindings[] indices cast in the constructor.
    sViewsWithIds.put(ViewIds.pullRefresh, 1);
    sViewsWithIds.put(ViewIds.recyclerView, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * invalidateAll only ever sets 0x1; hasPendingBindings is true until executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public MainFragmentWallpaperListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainFragmentWallpaperListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (PtrFrameLayout) bindings[1]
        , (SwipeRecyclerView) bindings[2]
        );
    // Slot 0 is the root layout, which is not in the id map.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
    // No variable ids exist here, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
