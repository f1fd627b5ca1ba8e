/*
 * Concrete binding for the tablet static wallpaper detail layout. A static table maps ten view ids
 * to slots 1 to 10, mapBindings fills an eleven-slot array from the root, and the constructor
 * casts each slot into the parent's positional parameters. The view model is the only accepted
 * variable, but it is only stored. Because executeBindings applies nothing, a binding pass just
 * clears the dirty mask.
 */
package com.pelnemex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.main.BindingVariables;

public class MainActivityTabletStaticWallpaperDetailBindingImpl extends MainActivityTabletStaticWallpaperDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root FrameLayout, which has no entry here.
        sViewsWithIds.put(com.pelnemex.main.ViewIds.STATUS_BAR, 1);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.RL_TITLE, 2);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.IV_BACK, 3);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.TV_TITLE, 4);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.VIEW_PAGER, 5);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_WALLPAPER_SETTING, 6);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_SET_WALLPAPER, 7);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_GET_LOCK_WALLPAPER, 8);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.LL_DOWNLOAD, 9);
        sViewsWithIds.put(com.pelnemex.main.ViewIds.TV_TOAST, 10);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MainActivityTabletStaticWallpaperDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus indices 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityTabletStaticWallpaperDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot table. For example, LL_DOWNLOAD is slot 9 and becomes the
        // llDownload argument. A wrong index throws ClassCastException or silently binds a view of
        // the same type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, and then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, and it is the only bit this class uses.
                mDirtyFlags = 0x2L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel id. A value of another type throws
        // ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.pelnemex.main.page.templatedetail.TemplateDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.pelnemex.main.page.templatedetail.TemplateDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask so that hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
