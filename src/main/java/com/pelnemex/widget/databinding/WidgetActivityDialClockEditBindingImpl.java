/*
 * Concrete binding for the dial clock edit layout: it resolves every view once, by id or by tag,
 * and hands them to the parent's final fields. It declares no variables and observes no fields, so
 * the binding cycle only moves the dirty flag. The constructor sets the flag and requests a
 * rebind, and executeBindings clears it without touching any view. DataBinderMapperImpl constructs
 * this class only after checking the root tag.
 */
package com.pelnemex.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.ViewIds;

public class WidgetActivityDialClockEditBindingImpl extends WidgetActivityDialClockEditBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 2 to 25 come from here, while
        // slots 0 and 1 are left for the two FrameLayouts that are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_widget_small, 2);
        sViewsWithIds.put(ViewIds.layout_widget_medium, 3);
        sViewsWithIds.put(ViewIds.layout_widget_large, 4);
        sViewsWithIds.put(ViewIds.status_bar, 5);
        sViewsWithIds.put(ViewIds.rl_title, 6);
        sViewsWithIds.put(ViewIds.iv_back, 7);
        sViewsWithIds.put(ViewIds.tv_title, 8);
        sViewsWithIds.put(ViewIds.rl_image, 9);
        sViewsWithIds.put(ViewIds.ll_image, 10);
        sViewsWithIds.put(ViewIds.ll_list, 11);
        sViewsWithIds.put(ViewIds.rl_content, 12);
        sViewsWithIds.put(ViewIds.tv_widget_title, 13);
        sViewsWithIds.put(ViewIds.et_title, 14);
        sViewsWithIds.put(ViewIds.rl_size, 15);
        sViewsWithIds.put(ViewIds.tv_widget_size, 16);
        sViewsWithIds.put(ViewIds.size_recycler_view, 17);
        sViewsWithIds.put(ViewIds.tablet_size_recycler_view, 18);
        sViewsWithIds.put(ViewIds.rl_pick_pic, 19);
        sViewsWithIds.put(ViewIds.tv_pic_choose, 20);
        sViewsWithIds.put(ViewIds.tv_gallery, 21);
        sViewsWithIds.put(ViewIds.rl_pick_recommend_pic, 22);
        sViewsWithIds.put(ViewIds.recycler_view_pic, 23);
        sViewsWithIds.put(ViewIds.ll_save_btn, 24);
        sViewsWithIds.put(ViewIds.tv_save_btn, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public WidgetActivityDialClockEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots are the 24 id entries plus the two tagged FrameLayouts; any slot number
        // above 25 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private WidgetActivityDialClockEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is taken by its slot number: et_title is put at 14, so bindings[14] fills
        // etTitle, the first view parameter. The list follows the parent's parameter order, not
        // slot order. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag used to locate this view during mapping is cleared once the view is held; the
        // same is done for mboundView1.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty flag with bit 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings and executeBindings read and write the dirty flags under this same
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due. The field starts at all ones, and
            // invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since no expressions here refer to
            // views.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so no change is ever
        // acted on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
