/*
 * Resolves the five named views of the template detail layout and stores them in the base class.
 * sViewsWithIds gives ivBack, recyclerView, tvTitle, tvToast and tvTutorial the slots 1 to 5, and
 * mapBindings fills a six-element array by id. The constructor casts each slot to the type the
 * base constructor expects and keeps slot 0 as the root LinearLayout. Dirty tracking uses one bit
 * because nothing is bound.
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
public class WorksActivityWidgetDetailBindingImpl extends WorksActivityWidgetDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.ivBack, 1);
        sViewsWithIds.put(IdRes.recyclerView, 2);
        sViewsWithIds.put(IdRes.tvTitle, 3);
        sViewsWithIds.put(IdRes.tvToast, 4);
        sViewsWithIds.put(IdRes.tvTutorial, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WorksActivityWidgetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WorksActivityWidgetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, onFieldChange has no observed object to react to and returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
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

    /**
     * The initial all-ones value keeps hasPendingBindings true until a rebind has run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
