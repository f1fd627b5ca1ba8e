/*
 * Creates the view holder for the electricity edit layout. The public constructor has the data
 * binding library walk the inflated tree and gather every view whose id is in the static table
 * into an array. The private constructor casts each array slot and hands it to the parent's typed
 * fields in parameter order. Afterwards only one dirty bit is tracked, and because a rebind has
 * nothing to write into views, it just clears that bit.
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
public class WidgetActivityElectricityEditBindingImpl extends WidgetActivityElectricityEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table: each slot number must equal the bindings index cast for that view in the
     * private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Entries run 1 to 31 in id-name order. A new view needs an entry here, a larger array
        // size below and an argument at the matching parameter position.
        sViewsWithIds.put(ViewIds.et_elec10, 1);
        sViewsWithIds.put(ViewIds.et_elec20, 2);
        sViewsWithIds.put(ViewIds.et_elec50, 3);
        sViewsWithIds.put(ViewIds.et_elec80, 4);
        sViewsWithIds.put(ViewIds.et_title, 5);
        sViewsWithIds.put(ViewIds.iv_back, 6);
        sViewsWithIds.put(ViewIds.layout_widget_large, 7);
        sViewsWithIds.put(ViewIds.layout_widget_medium, 8);
        sViewsWithIds.put(ViewIds.layout_widget_small, 9);
        sViewsWithIds.put(ViewIds.ll_image, 10);
        sViewsWithIds.put(ViewIds.ll_list, 11);
        sViewsWithIds.put(ViewIds.ll_save_btn, 12);
        sViewsWithIds.put(ViewIds.rl_content, 13);
        sViewsWithIds.put(ViewIds.rl_elec10, 14);
        sViewsWithIds.put(ViewIds.rl_elec20, 15);
        sViewsWithIds.put(ViewIds.rl_elec50, 16);
        sViewsWithIds.put(ViewIds.rl_elec80, 17);
        sViewsWithIds.put(ViewIds.rl_image, 18);
        sViewsWithIds.put(ViewIds.rl_size, 19);
        sViewsWithIds.put(ViewIds.rl_title, 20);
        sViewsWithIds.put(ViewIds.size_recycler_view, 21);
        sViewsWithIds.put(ViewIds.status_bar, 22);
        sViewsWithIds.put(ViewIds.tablet_size_recycler_view, 23);
        sViewsWithIds.put(ViewIds.tv_elec10, 24);
        sViewsWithIds.put(ViewIds.tv_elec20, 25);
        sViewsWithIds.put(ViewIds.tv_elec50, 26);
        sViewsWithIds.put(ViewIds.tv_elec80, 27);
        sViewsWithIds.put(ViewIds.tv_save_btn, 28);
        sViewsWithIds.put(ViewIds.tv_title, 29);
        sViewsWithIds.put(ViewIds.tv_widget_size, 30);
        sViewsWithIds.put(ViewIds.tv_widget_title, 31);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public WidgetActivityElectricityEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is 31 id slots plus slot 0 for the root, so the last entry, tv_widget_title at 31, is
        // the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private WidgetActivityElectricityEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the view's class throws ClassCastException here, and an id
        // absent from the layout leaves its slot null.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (me.goldze.mvvmhabit.widget.StatusBarHeightView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's plain tag is cleared once mapping is done, then setRootTag stores this
        // binding on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all ones to 1 and one
        // empty rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This only posts the rebind; hasPendingBindings stays true until executeBindings clears
        // the bit.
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
     * Any id is reported as set and nothing is stored, since the binding has no variable fields.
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
     * With no observed fields, nothing ever reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
