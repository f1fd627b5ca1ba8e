/*
 * Concrete binding for the lock preview layout: it locates four views at construction and keeps a
 * click listener on llBack pointing at the LockPreviewActivity given to setView. Changes are
 * recorded as dirty bits, 0x1 for the activity and 0x2 for a full invalidate. setView and
 * invalidateAll set them and request a rebind, and executeBindings clears them under the object's
 * lock and then updates llBack. The nested listener passes each click to the activity's
 * onBackClick.
 */
package com.pelnemex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.ViewIds;

public class MainLayoutLockPreviewBindingImpl extends MainLayoutLockPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ivWallpaper (slot 2) and lockBar (slot 3) are found by id; slot 0 is the root and
        // slot 1 is llBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_wallpaper, 2);
        sViewsWithIds.put(ViewIds.lock_bar, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on first use and reused afterwards, with only its activity replaced.
     */
    private com.pelnemex.main.databinding.MainLayoutLockPreviewBindingImpl.LockBackClickListener mViewOnBackClickAndroidViewViewOnClickListener;

    public MainLayoutLockPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root, llBack, ivWallpaper and lockBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainLayoutLockPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[3]
            );
        // Tags used to find these views are cleared once the references are stored.
        this.llBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set and schedules the first pass, so llBack is configured even when
        // setView is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id except the view variable and leaves state untouched.
        if (BindingVariables.view == variableId) {
            setView((com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity View) {
        this.mView = View;
        synchronized(this) {
            // OR keeps a pending full invalidate, e.g. 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.view);
        // Schedules executeBindings rather than running it, so several changes made before the
        // next pass are applied once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the local field count passed to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a concurrent setView is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity View = mView;
        com.pelnemex.main.databinding.MainLayoutLockPreviewBindingImpl.LockBackClickListener viewOnBackClickAndroidViewViewOnClickListenerMViewProxy = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null activity leaves the proxy null, which detaches any listener from llBack.
            if (View != null) {
                // read View::onBackClick
                viewOnBackClickAndroidViewViewOnClickListenerMViewProxy = ((mViewOnBackClickAndroidViewViewOnClickListener == null) ? (mViewOnBackClickAndroidViewViewOnClickListener = new com.pelnemex.main.databinding.MainLayoutLockPreviewBindingImpl.LockBackClickListener()) : mViewOnBackClickAndroidViewViewOnClickListener).setValue(View);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.llBack.setOnClickListener(viewOnBackClickAndroidViewViewOnClickListenerMViewProxy);
        }
    }
    // Listener Stub Implementations
    public static class LockBackClickListener implements android.view.View.OnClickListener{
        private com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity value;
        public LockBackClickListener setValue(com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity value) {
            this.value = value;
            // Returns null for a null activity so that the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
