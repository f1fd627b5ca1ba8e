/*
 * Connects the three text rows of the bottom dialog layout to click handlers on the BottomDialog
 * held in the view variable. Both setView and invalidateAll set a bit in dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock. If either bit was set,
 * it points each row at a cached listener that forwards the click to the dialog. The four views
 * come from mapBindings in slot order, root first, and no observable fields are watched.
 */
package com.pelnemex.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.dialog.BottomDialog;

public class MainDialogBottomLayoutBindingImpl extends MainDialogBottomLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  /**
   * Each listener object is created once and reused on later rebinds; setValue only replaces the
   * dialog it forwards to.
   */
  private OnClickListenerImpl mViewOnConfirmClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mViewOnCancelClickAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mViewOnDismissClickAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a changed view variable and bit 0x2 a full invalidation; the starting all-ones
   * value is replaced by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  public MainDialogBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, no included layouts and no id map, so all four views are located through the
    // binding tags in the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private MainDialogBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each captured view has its binding tag cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass runs; if no dialog has been set by then, that pass
    // gives all three rows a null listener.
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
    // Only the view id is accepted; any other id returns false and changes nothing, and a value
    // that is not a BottomDialog fails the cast.
    if (BindingVariables.view == variableId) {
      setView((BottomDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable BottomDialog View) {
    this.mView = View;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
      // executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.view);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setView arriving during this pass sets a fresh
      // bit and schedules another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BottomDialog view = mView;
    OnClickListenerImpl confirm = null;
    OnClickListenerImpl1 cancel = null;
    OnClickListenerImpl2 dismiss = null;
    // 0x3 covers both bits: right after construction the flags are 0x2, after setView they are
    // 0x1, and either gives a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no dialog the three locals stay null, so the rows lose any listener they had.
      if (view != null) {
        confirm = (((mViewOnConfirmClickAndroidViewViewOnClickListener == null) ? (mViewOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewOnConfirmClickAndroidViewViewOnClickListener).setValue(view));
        cancel = (((mViewOnCancelClickAndroidViewViewOnClickListener == null) ? (mViewOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewOnCancelClickAndroidViewViewOnClickListener).setValue(view));
        dismiss = (((mViewOnDismissClickAndroidViewViewOnClickListener == null) ? (mViewOnDismissClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewOnDismissClickAndroidViewViewOnClickListener).setValue(view));
      }
      this.mboundView1.setOnClickListener(confirm);
      this.mboundView2.setOnClickListener(cancel);
      this.mboundView3.setOnClickListener(dismiss);
    }
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private BottomDialog value;

    public OnClickListenerImpl setValue(BottomDialog value) {
      this.value = value;
      // Returning null for a null dialog lets the caller pass the result straight to
      // setOnClickListener, so onClick is only reachable with a dialog set.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onConfirmClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private BottomDialog value;

    public OnClickListenerImpl1 setValue(BottomDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCancelClick(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private BottomDialog value;

    public OnClickListenerImpl2 setValue(BottomDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onDismissClick(arg0);
    }
  }
}
