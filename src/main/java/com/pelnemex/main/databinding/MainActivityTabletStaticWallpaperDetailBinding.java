/*
 * Declares typed handles to the views of the tablet static wallpaper detail layout, a bindable
 * view model slot, and static factories that bind or inflate that layout. A subclass finds the
 * views and passes them positionally into the protected constructor. Callers then read the public
 * fields and set the view model through the abstract setter. Every factory ends in a call that
 * passes LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL, and the default binding component is used when
 * none is given.
 */
package com.pelnemex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.page.templatedetail.TemplateDetailViewModel;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class MainActivityTabletStaticWallpaperDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llDownload;

    @NonNull
    public final LinearLayout llGetLockWallpaper;

    @NonNull
    public final LinearLayout llSetWallpaper;

    @NonNull
    public final LinearLayout llWallpaperSetting;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final StatusBarHeightView statusBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToast;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Written only through a subclass setter. getViewModel returns it as it is, which is null
     * until it has been set.
     */
    @Bindable
    protected TemplateDetailViewModel mViewModel;

    /**
     * Ten views arrive in a fixed order. Four LinearLayouts and two TextViews share types, so
     * reordering them compiles but binds the wrong view.
     */
    protected MainActivityTabletStaticWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llDownload, LinearLayout llGetLockWallpaper, LinearLayout llSetWallpaper, LinearLayout llWallpaperSetting, RelativeLayout rlTitle, StatusBarHeightView statusBar, TextView tvTitle, TextView tvToast, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llDownload = llDownload;
        this.llGetLockWallpaper = llGetLockWallpaper;
        this.llSetWallpaper = llSetWallpaper;
        this.llWallpaperSetting = llWallpaperSetting;
        this.rlTitle = rlTitle;
        this.statusBar = statusBar;
        this.tvTitle = tvTitle;
        this.tvToast = tvToast;
        this.viewPager = viewPager;
    }

    /**
     * Binds an existing view with the default component.
     */
    public static MainActivityTabletStaticWallpaperDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * viewGroup supplies the layout params, and z decides whether the inflated root is attached to
     * it.
     */
    @NonNull
    public static MainActivityTabletStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides whether storing a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable TemplateDetailViewModel templateDetailViewModel);

    @Nullable
    public TemplateDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * obj is the binding component, and the cast relies on the runtime building this binding for
     * the layout id.
     */
    @Deprecated
    public static MainActivityTabletStaticWallpaperDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        return (MainActivityTabletStaticWallpaperDetailBinding) bind(obj, view, LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL);
    }

    @Deprecated
    @NonNull
    public static MainActivityTabletStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MainActivityTabletStaticWallpaperDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL, viewGroup, z, obj);
    }

    @NonNull
    public static MainActivityTabletStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, which leaves attaching the root to the caller.
     */
    @Deprecated
    @NonNull
    public static MainActivityTabletStaticWallpaperDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (MainActivityTabletStaticWallpaperDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.TABLET_STATIC_WALLPAPER_DETAIL, null, false, obj);
    }
}
