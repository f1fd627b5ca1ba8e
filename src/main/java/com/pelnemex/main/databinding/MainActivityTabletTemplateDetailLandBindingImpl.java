/*
 * Binds the landscape variant of the tablet template detail layout with the same id-to-slot table,
 * casts and base class as MainActivityTabletTemplateDetailBindingImpl, so either one can stand
 * behind a MainActivityTabletTemplateDetailBinding reference. Its viewModel is taken through
 * setVariable and stored, no expression reads it, and a binding pass only resets dirtyFlags.
 * Construction ends with invalidateAll, so a rebind is pending at once.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.R;
import com.pelnemex.main.page.templatedetail.TemplateDetailViewModel;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public class MainActivityTabletTemplateDetailLandBindingImpl extends MainActivityTabletTemplateDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because mapBindings puts the root at 0; ivBack at 1 is what
    // bindings[1] is cast from below.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivComplete, 2);
    sViewsWithIds.put(R.id.ivLarge, 3);
    sViewsWithIds.put(R.id.ivLockWallpaper, 4);
    sViewsWithIds.put(R.id.ivMedium, 5);
    sViewsWithIds.put(R.id.ivSmall1, 6);
    sViewsWithIds.put(R.id.ivSmall2, 7);
    sViewsWithIds.put(R.id.ivWallpaper, 8);
    sViewsWithIds.put(R.id.llComplete, 9);
    sViewsWithIds.put(R.id.llSaveBtn, 10);
    sViewsWithIds.put(R.id.rlComplete, 11);
    sViewsWithIds.put(R.id.rlLarge, 12);
    sViewsWithIds.put(R.id.rlLockWallpaper, 13);
    sViewsWithIds.put(R.id.rlMedium, 14);
    sViewsWithIds.put(R.id.rlSmall1, 15);
    sViewsWithIds.put(R.id.rlSmall2, 16);
    sViewsWithIds.put(R.id.rlTitle, 17);
    sViewsWithIds.put(R.id.rlWallpaper, 18);
    sViewsWithIds.put(R.id.statusBar, 19);
    sViewsWithIds.put(R.id.tvComplete, 20);
    sViewsWithIds.put(R.id.tvLarge, 21);
    sViewsWithIds.put(R.id.tvLockWallpaper, 22);
    sViewsWithIds.put(R.id.tvMedium, 23);
    sViewsWithIds.put(R.id.tvSaveBtn, 24);
    sViewsWithIds.put(R.id.tvSmall1, 25);
    sViewsWithIds.put(R.id.tvSmall2, 26);
    sViewsWithIds.put(R.id.tvTitle, 27);
    sViewsWithIds.put(R.id.tvToast, 28);
    sViewsWithIds.put(R.id.tvWallpaper, 29);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public MainActivityTabletTemplateDetailLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the root plus the 29 ids above, and it must grow with the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private MainActivityTabletTemplateDetailLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the landscape layout gives an id a different view class than the one cast here, such as a
    // TextView for ivBack, the cast throws when this binding is built.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[13]
        , (RelativeLayout) bindings[14]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[17]
        , (RelativeLayout) bindings[18]
        , (StatusBarHeightView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the mapping tag from the root, then setRootTag records this binding on it for later
    // lookups.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, making dirtyFlags nonzero so hasPendingBindings returns true until
        // the next pass.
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
    // Returns true only for the viewModel id; other ids leave the binding unchanged and return
    // false.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((TemplateDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TemplateDetailViewModel ViewModel) {
    // Just assigns the field; with no dirty bit and no change notification, the views are not
    // rebound because of it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the whole pass, since no view depends on the model.
      this.dirtyFlags = 0;
    }
  }
}
