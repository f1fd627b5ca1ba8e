/*
 * Binds the static wallpaper detail layout: it maps the views into slots, passes them to the
 * parent binding, and keeps one bound input, the flag, which decides the visibility of the back
 * and wallpaper-setting layouts. Setters record each change as a bit in a dirty mask under the
 * instance lock and then request a rebind. Later, executeBindings takes and clears the mask and
 * applies only the work whose bits were set.
 */
package com.pelnemex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.main.BindingVariables;

public class MainActivityStaticWallpaperDetailBindingImpl extends MainActivityStaticWallpaperDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View ids map to slot indices 3 to 8. Slots 0 to 2 are absent here, and the constructor
        // clears the tags on exactly those three views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelnemex.main.ViewIds.VIEW_PAGER, 3);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_SET_WALLPAPER, 4);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_GET_LOCK_WALLPAPER, 5);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_DOWNLOAD, 6);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.TV_TOAST, 7);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.STATUS_BAR, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainActivityStaticWallpaperDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, which is the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityStaticWallpaperDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot indices: slot 2 is the first LinearLayout argument and
        // slot 1 the fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.llBack.setTag(null);
        this.llWallpaperSetting.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all and bit 0x1 is the flag. Assigning instead of
                // OR-ing is enough, because 0x4 already covers every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the view and flag ids. A value of the wrong type throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.view == variableId) {
            setView((com.pelnemex.main.page.wallpaper.detail.StaticWallpaperDetailActivity) variable);
        }
        else if (BindingVariables.flag == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity: it sets no dirty bit, requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setView(@Nullable com.pelnemex.main.page.wallpaper.detail.StaticWallpaperDetailActivity View) {
        this.mView = View;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x1 under the lock before notifying and requesting the rebind, so the pending work
     * is recorded before it is scheduled.
     */
    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.flag);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask in one locked step, so a setter that runs during binding sets
        // a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = mFlag;
        boolean flagBoolean = false;

        // Mask 0x5 matches the flag bit 0x1 or the invalidate-all bit 0x4. For example, after
        // setFlag the mask is 0x1, and 0x1 & 0x5 = 1, so both layouts are updated. A null flag
        // unboxes to false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read flag.booleanValue()
                flagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.pelnemex.main.adapter.ViewBindingAdapters.setVisible(this.llBack, flagBoolean);
            com.pelnemex.main.adapter.ViewBindingAdapters.setVisible(this.llWallpaperSetting, flagBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
