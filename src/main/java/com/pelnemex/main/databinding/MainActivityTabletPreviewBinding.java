/*
 * Declares typed handles to the views of the tablet preview layout, plus static factories that
 * bind or inflate that layout through the data binding runtime. A concrete subclass supplies the
 * views through the protected constructor. Every factory ends in one of two calls that pass
 * LayoutIds.TABLET_PREVIEW, and any factory without a component argument uses the default binding
 * component.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.LayoutIds;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class MainActivityTabletPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final StatusBarHeightView statusBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional, so swapping two views of the same type still compiles but binds
     * the wrong view.
     */
    protected MainActivityTabletPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView ivBack, RelativeLayout rlTitle, StatusBarHeightView statusBar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static MainActivityTabletPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * viewGroup supplies the layout params, and z decides whether the inflated root is attached to
     * it.
     */
    @NonNull
    public static MainActivityTabletPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * obj is the binding component, and the result of the base class bind is cast to this type.
     */
    @Deprecated
    public static MainActivityTabletPreviewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (MainActivityTabletPreviewBinding) bind(obj, view, LayoutIds.TABLET_PREVIEW);
    }

    @Deprecated
    @NonNull
    public static MainActivityTabletPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MainActivityTabletPreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TABLET_PREVIEW, viewGroup, z, obj);
    }

    @NonNull
    public static MainActivityTabletPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static MainActivityTabletPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (MainActivityTabletPreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TABLET_PREVIEW, null, false, obj);
    }
}
