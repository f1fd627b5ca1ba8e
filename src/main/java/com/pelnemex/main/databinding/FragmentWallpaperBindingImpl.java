/*
 * Finds the four id'd views of the wallpaper fragment layout, hands them to the base class, and
 * tracks one dirty flag that is set during construction and cleared by the next binding pass. The
 * layout has no variables or observed fields, so setVariable rejects every id and a pass only
 * clears the flag.
 */
package com.pelnemex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.pelnemex.main.widget.TitleTabLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.ViewIds;

public class FragmentWallpaperBindingImpl extends FragmentWallpaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.secondTabLayout, 1);
    sViewsWithIds.put(ViewIds.viewPagerWallpaper, 2);
    sViewsWithIds.put(ViewIds.pullRefresh, 3);
    sViewsWithIds.put(ViewIds.llNetError, 4);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size: the root in slot 0 and the four views of sViewsWithIds in slots 1 to 4,
    // matching the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWallpaperBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TitleTabLayout) bindings[1]
        , (ViewPager) bindings[2]
        , (PtrFrameLayout) bindings[3]
        , (LinearLayout) bindings[4]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The tag read by mapBindings is cleared, then setRootTag stores this binding on the root so a
    // later bind finds it instead of mapping again.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the one invalidate-all bit; the initial -1 is overwritten here during
        // construction.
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
