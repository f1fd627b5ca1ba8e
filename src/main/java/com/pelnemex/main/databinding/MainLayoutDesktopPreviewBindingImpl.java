/*
 * Concrete binding for the desktop preview layout: it finds its twelve views once at construction,
 * then keeps one click listener on llBack in step with the DesktopPreviewActivity set through
 * setView. A long of dirty bits records what changed, 0x1 for the activity and 0x2 for a full
 * invalidate. setView and invalidateAll set bits and request a rebind, and executeBindings later
 * reads and clears them under the object's lock before touching views. The nested listener
 * forwards clicks to the activity's onBackClick.
 */
package com.pelnemex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.ViewIds;

public class MainLayoutDesktopPreviewBindingImpl extends MainLayoutDesktopPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, and slot 1 (llBack) is absent from this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_wallpaper, 2);
        sViewsWithIds.put(ViewIds.desktop_bar, 3);
        sViewsWithIds.put(ViewIds.iv_clock, 4);
        sViewsWithIds.put(ViewIds.iv_wallet, 5);
        sViewsWithIds.put(ViewIds.iv_pic_library, 6);
        sViewsWithIds.put(ViewIds.iv_setting, 7);
        sViewsWithIds.put(ViewIds.iv_call, 8);
        sViewsWithIds.put(ViewIds.iv_message, 9);
        sViewsWithIds.put(ViewIds.iv_brower, 10);
        sViewsWithIds.put(ViewIds.iv_camera, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Single listener reused across rebinds; only its target activity is swapped.
     */
    private com.pelnemex.main.databinding.MainLayoutDesktopPreviewBindingImpl.DesktopBackClickListener mViewOnBackClickAndroidViewViewOnClickListener;

    public MainLayoutDesktopPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 12 slots: root, llBack and the ten id-mapped views in slots 2 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainLayoutDesktopPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the parent constructor expects, not slot order; for example, slot
        // 3 (desktopBar) comes first and slot 1 (llBack) comes last.
        super(bindingComponent, root, 0
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags that were used to locate these views, now that fields hold the
        // references.
        this.llBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // Field initializers have already set every dirty bit; this narrows them to 0x2 and
        // schedules the first pass, so llBack gets its listener, or none, even before setView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the bits; for example, flags are
            // 0x3 after construction plus setView.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view variable is accepted; any other id leaves the binding unchanged and
        // returns false, while an object of the wrong type for view fails at the cast.
        if (BindingVariables.view == variableId) {
            setView((com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity View) {
        this.mView = View;
        synchronized(this) {
            // ORs in bit 0x1 so a pending full invalidate is kept, e.g. 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that the view property changed, before the
        // rebind runs.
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
        // Copies and zeroes the bits in one locked step, so changes made while views are being
        // updated set new bits and lead to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity View = mView;
        com.pelnemex.main.databinding.MainLayoutDesktopPreviewBindingImpl.DesktopBackClickListener viewOnBackClickAndroidViewViewOnClickListenerMViewProxy = null;

        // Both bits share the 0x3 mask, so a full invalidate and an activity change take the same
        // path.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null activity the proxy stays null, so the setOnClickListener call below
            // removes any listener from llBack.
            if (View != null) {
                // read View::onBackClick
                viewOnBackClickAndroidViewViewOnClickListenerMViewProxy = ((mViewOnBackClickAndroidViewViewOnClickListener == null) ? (mViewOnBackClickAndroidViewViewOnClickListener = new com.pelnemex.main.databinding.MainLayoutDesktopPreviewBindingImpl.DesktopBackClickListener()) : mViewOnBackClickAndroidViewViewOnClickListener).setValue(View);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.llBack.setOnClickListener(viewOnBackClickAndroidViewViewOnClickListenerMViewProxy);
        }
    }
    // Listener Stub Implementations
    public static class DesktopBackClickListener implements android.view.View.OnClickListener{
        /**
         * Activity that receives clicks; it is replaced on each rebind that sees a non-null
         * activity.
         */
        private com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity value;
        /**
         * Returns itself only for a non-null activity; for null it still clears the stored
         * reference and returns null.
         */
        public DesktopBackClickListener setValue(com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls through to the stored activity; executeBindings attaches this listener only
            // after storing a non-null activity in it.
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
