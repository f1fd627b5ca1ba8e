/*
 * Base binding for the template detail layout: it holds final references to 29 views, all marked
 * non-null, plus a bindable viewModel, and provides the factories that inflate or bind that
 * layout. The convenience overloads add DataBindingUtil's default component and fall through to
 * the deprecated overloads, which give the layout id to the data binding library. The library
 * creates the concrete subclass, which maps the views and passes them to the protected
 * constructor. The view model is read back through getViewModel, while storing it is left to the
 * subclass's setViewModel.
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

import com.pelnemex.main.R;
import com.pelnemex.main.page.templatedetail.TemplateDetailViewModel;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

/**
 * Binding for the phone template detail layout; it holds the same views as the tablet one.
 */
public abstract class MainActivityTemplateDetailBinding extends ViewDataBinding {

    /**
     * The eight image views come first, then the layouts, the status bar and the text views, each
     * group sorted by name as in the constructor.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ImageView ivLarge;

    @NonNull
    public final ImageView ivLockWallpaper;

    @NonNull
    public final ImageView ivMedium;

    @NonNull
    public final ImageView ivSmall1;

    @NonNull
    public final ImageView ivSmall2;

    @NonNull
    public final ImageView ivWallpaper;

    /**
     * Named with the ll prefix but typed as a RelativeLayout; the declared type is what a cast
     * must match.
     */
    @NonNull
    public final RelativeLayout llComplete;

    /**
     * This is the only LinearLayout. A subclass casts slot 10 of its mapped array to this type, so
     * the layout must use a LinearLayout or a subclass of it for llSaveBtn.
     */
    @NonNull
    public final LinearLayout llSaveBtn;

    @NonNull
    public final RelativeLayout rlComplete;

    @NonNull
    public final RelativeLayout rlLarge;

    @NonNull
    public final RelativeLayout rlLockWallpaper;

    @NonNull
    public final RelativeLayout rlMedium;

    @NonNull
    public final RelativeLayout rlSmall1;

    @NonNull
    public final RelativeLayout rlSmall2;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlWallpaper;

    /**
     * Typed as StatusBarHeightView from the mvvmhabit library; the layout view for statusBar must
     * be that class for the subclass cast to succeed.
     */
    @NonNull
    public final StatusBarHeightView statusBar;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvLarge;

    @NonNull
    public final TextView tvLockWallpaper;

    @NonNull
    public final TextView tvMedium;

    @NonNull
    public final TextView tvSaveBtn;

    @NonNull
    public final TextView tvSmall1;

    @NonNull
    public final TextView tvSmall2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToast;

    @NonNull
    public final TextView tvWallpaper;

    /**
     * Bindable so change notifications can refer to it; the model is only stored, and no view is
     * updated from it here.
     */
    @Bindable
    protected TemplateDetailViewModel mViewModel;

    /**
     * The parameters follow the same alphabetical order as the fields; a generated subclass has to
     * pass its views in exactly this order, and many share a type, so a slip would bind the wrong
     * view without any error.
     */
    protected MainActivityTemplateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivComplete, ImageView ivLarge, ImageView ivLockWallpaper, ImageView ivMedium, ImageView ivSmall1, ImageView ivSmall2, ImageView ivWallpaper, RelativeLayout llComplete, LinearLayout llSaveBtn, RelativeLayout rlComplete, RelativeLayout rlLarge, RelativeLayout rlLockWallpaper, RelativeLayout rlMedium, RelativeLayout rlSmall1, RelativeLayout rlSmall2, RelativeLayout rlTitle, RelativeLayout rlWallpaper, StatusBarHeightView statusBar, TextView tvComplete, TextView tvLarge, TextView tvLockWallpaper, TextView tvMedium, TextView tvSaveBtn, TextView tvSmall1, TextView tvSmall2, TextView tvTitle, TextView tvToast, TextView tvWallpaper) {
        // Every subclass shown passes 0 here, matching their onFieldChange, which always returns
        // false.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name; the NonNull annotations are not checked
        // at runtime.
        this.ivBack = ivBack;
        this.ivComplete = ivComplete;
        this.ivLarge = ivLarge;
        this.ivLockWallpaper = ivLockWallpaper;
        this.ivMedium = ivMedium;
        this.ivSmall1 = ivSmall1;
        this.ivSmall2 = ivSmall2;
        this.ivWallpaper = ivWallpaper;
        this.llComplete = llComplete;
        this.llSaveBtn = llSaveBtn;
        this.rlComplete = rlComplete;
        this.rlLarge = rlLarge;
        this.rlLockWallpaper = rlLockWallpaper;
        this.rlMedium = rlMedium;
        this.rlSmall1 = rlSmall1;
        this.rlSmall2 = rlSmall2;
        this.rlTitle = rlTitle;
        this.rlWallpaper = rlWallpaper;
        this.statusBar = statusBar;
        this.tvComplete = tvComplete;
        this.tvLarge = tvLarge;
        this.tvLockWallpaper = tvLockWallpaper;
        this.tvMedium = tvMedium;
        this.tvSaveBtn = tvSaveBtn;
        this.tvSmall1 = tvSmall1;
        this.tvSmall2 = tvSmall2;
        this.tvTitle = tvTitle;
        this.tvToast = tvToast;
        this.tvWallpaper = tvWallpaper;
    }

    /**
     * Delegates using the default component from DataBindingUtil.
     */
    public static MainActivityTemplateDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityTemplateDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attachToRoot flag, passed straight through.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the generated subclass, which decides whether a rebind is scheduled.
     */
    public abstract void setViewModel(@Nullable TemplateDetailViewModel templateDetailViewModel);

    /**
     * Returns whatever setViewModel last stored, whether it was called directly or through
     * setVariable with the viewModel id.
     */
    @Nullable
    public TemplateDetailViewModel getViewModel() {
        // May be null if no model has been set.
        return mViewModel;
    }

    @Deprecated
    public static MainActivityTemplateDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must carry the binding tag of the tablet template detail layout, or the bind
        // fails.
        return (MainActivityTemplateDetailBinding) bind(obj, view, R.layout.main_activity_template_detail);
    }

    @Deprecated
    @NonNull
    public static MainActivityTemplateDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true the root is attached to viewGroup and viewGroup must be non-null.
        return (MainActivityTemplateDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.main_activity_template_detail, viewGroup, z, obj);
    }

    @NonNull
    public static MainActivityTemplateDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same result as inflate(layoutInflater, null, false), but routed through the two-argument
        // deprecated overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainActivityTemplateDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent, so the caller attaches the returned root.
        return (MainActivityTemplateDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.main_activity_template_detail, null, false, obj);
    }
}
