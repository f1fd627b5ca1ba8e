/*
 * Finds the twenty views of the widget edit layout in one pass over the inflated tree and passes
 * them, cast to their classes, into the parent's constructor. A static table ties each id to an
 * array slot, and the private constructor reads the slots back by number, so the two must stay in
 * step. With no bound data, rebinding only resets one dirty bit.
 */
package com.pelnemex.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.ViewIds;

/**
 * Binding with no variables; it only resolves the views by id (slot 0 is the root).
 */
public class WidgetActivityWidgetEditBindingImpl extends WidgetActivityWidgetEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 20 follow id-name order, which is also the order of the parent's constructor
        // parameters. Adding a view means a new entry, a larger array and a new argument at the
        // same position.
        sViewsWithIds.put(ViewIds.color_recycler_view, 1);
        sViewsWithIds.put(ViewIds.et_title, 2);
        sViewsWithIds.put(ViewIds.iv_back, 3);
        sViewsWithIds.put(ViewIds.layout_widget_large, 4);
        sViewsWithIds.put(ViewIds.layout_widget_medium, 5);
        sViewsWithIds.put(ViewIds.layout_widget_small, 6);
        sViewsWithIds.put(ViewIds.ll_image, 7);
        sViewsWithIds.put(ViewIds.ll_save_btn, 8);
        sViewsWithIds.put(ViewIds.ll_time, 9);
        sViewsWithIds.put(ViewIds.rl_color, 10);
        sViewsWithIds.put(ViewIds.rl_content, 11);
        sViewsWithIds.put(ViewIds.rl_pick_pic, 12);
        sViewsWithIds.put(ViewIds.rl_size, 13);
        sViewsWithIds.put(ViewIds.rl_time, 14);
        sViewsWithIds.put(ViewIds.size_recycler_view, 15);
        sViewsWithIds.put(ViewIds.tablet_color_recycler_view, 16);
        sViewsWithIds.put(ViewIds.tablet_size_recycler_view, 17);
        sViewsWithIds.put(ViewIds.tv_gallery, 18);
        sViewsWithIds.put(ViewIds.tv_save_btn, 19);
        sViewsWithIds.put(ViewIds.tv_time, 20);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public WidgetActivityWidgetEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is twenty id slots plus slot 0 for the root; for example, tv_time maps to slot 20,
        // the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WidgetActivityWidgetEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast fails with ClassCastException, and an id
        // missing from the layout gives a null slot.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view as a tag, after the plain tag was
        // cleared just above.
        setRootTag(root);
        // Overrides the all-ones initial flags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is posted, not run; it clears the flag later.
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
     * Every variable id is accepted and dropped, as there are no variable fields to store.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Local field count is 0, so no field ever calls this with a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
