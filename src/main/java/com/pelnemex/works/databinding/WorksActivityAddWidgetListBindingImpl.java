/*
 * Constructs the add-widget list binding by looking up seven views by id in one pass over the
 * root. The static table assigns slots 1 to 7 in the same order as the base constructor's
 * parameters, and mapBindings returns an eight-entry array. The private constructor casts each
 * slot to its view type, and slot 0 is the root LinearLayout. No variables are declared, so
 * rebinding only clears a one-bit dirty mask.
 */
package com.pelnemex.works.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.works.IdRes;

/**
 * Binding with no variables; it only resolves views by id and sets up dirty tracking.
 */
public class WorksActivityAddWidgetListBindingImpl extends WorksActivityAddWidgetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor. For example, if
        // flAddWidget moved to slot 2, bindings[1] would hold the ImageView and the FrameLayout
        // cast would throw.
        sViewsWithIds.put(IdRes.flAddWidget, 1);
        sViewsWithIds.put(IdRes.ivBack, 2);
        sViewsWithIds.put(IdRes.llEmpty, 3);
        sViewsWithIds.put(IdRes.recyclerView, 4);
        sViewsWithIds.put(IdRes.tvAddWidgetBtn, 5);
        sViewsWithIds.put(IdRes.tvTitle, 6);
        sViewsWithIds.put(IdRes.tvToast, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WorksActivityAddWidgetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight entries: the seven views with ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WorksActivityAddWidgetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues an initial rebind; with nothing bound, it only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
