/*
 * Concrete binding for the dynamic wallpaper detail layout. The constructor maps the inflated tree
 * into a seven-slot array, hands the views to the base class, clears their tags and calls
 * invalidateAll so that a first pass runs. Pending work is kept in dirtyFlags, where bit 0x1 marks
 * a flag change and bit 0x2 marks a full invalidation. setFlag and invalidateAll set these bits
 * and request a rebind. executeBindings then takes and clears the bits under a lock and shows or
 * hides the back and setting rows from the unboxed flag.
 */
package com.pelnemex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.ViewIds;
import com.pelnemex.main.adapter.ViewBindingAdapters;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public class MainActivityDynamicWallpaperDetailBindingImpl extends MainActivityDynamicWallpaperDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to binding-array slots 3 to 6. Slots 0 to 2 are not listed here, and the
    // constructor clears their tags after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.viewPager, 3);
    sViewsWithIds.put(ViewIds.llSetWallpaper, 4);
    sViewsWithIds.put(ViewIds.statusBar, 5);
    sViewsWithIds.put(ViewIds.tvToast, 6);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  private long dirtyFlags = -1L;

  public MainActivityDynamicWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 7: the root plus the six view fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainActivityDynamicWallpaperDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (StatusBarHeightView) bindings[5]
        , (TextView) bindings[6]
        , (ViewPager2) bindings[3]
        );
    // Clears the tags that were used while locating these views during mapping.
    this.llBack.setTag(null);
    this.llSetting.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so the first scheduled pass sees every field already assigned.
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
    // Only the flag id is accepted, and any other id returns false. The cast throws if a
    // non-Boolean value is passed for the flag.
    if (BindingVariables.flag == variableId) {
      setFlag((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFlag(@Nullable Boolean Flag) {
    this.mFlag = Flag;
    synchronized(this) {
      // Uses OR so that a pending full-invalidation bit (0x2) is kept and not overwritten.
      dirtyFlags |= 0x1L;
    }
    // Lets listeners that observe this binding as an observable learn that the flag changed.
    notifyPropertyChanged(BindingVariables.flag);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and reset together under the lock. A setFlag that arrives during this
    // pass therefore sets fresh bits and triggers another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean flagBoolean = mFlag;
    boolean flagBooleanSafeUnbox = false;

    // The mask 0x3 matches either a flag change or a full invalidation. safeUnbox turns a null
    // flag into false, so with mFlag null both rows receive false.
    if ((dirtyFlags & 0x3L) != 0) {
      flagBooleanSafeUnbox = ViewDataBinding.safeUnbox(flagBoolean);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapters.setViewVisible(this.llBack, flagBooleanSafeUnbox);
      ViewBindingAdapters.setViewVisible(this.llSetting, flagBooleanSafeUnbox);
    }
  }
}
