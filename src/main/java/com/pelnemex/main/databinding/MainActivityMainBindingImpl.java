/*
 * Concrete binding for the main layout. It maps the tree into a three-slot array: slot 0 is the
 * root frame, slot 1 the pager and slot 2 the tab. It passes the two views to the base class and
 * calls invalidateAll. The class has no variables or expressions, so a binding pass does nothing
 * except reset dirtyFlags.
 */
package com.pelnemex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.baselib.widget.NoScrollViewPager;
import com.pelnemex.main.ViewIds;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivityMainBindingImpl extends MainActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the indices read from the bindings array in the
    // constructor.
    sViewsWithIds.put(ViewIds.vpMain, 1);
    sViewsWithIds.put(ViewIds.bottomTab, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts with every bit set. invalidateAll then reduces it to 0x1, the only bit this class uses.
   */
  private long dirtyFlags = -1L;

  public MainActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 3: the root plus the two view fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CommonTabLayout) bindings[2]
        , (NoScrollViewPager) bindings[1]
        );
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the whole pass, and afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
