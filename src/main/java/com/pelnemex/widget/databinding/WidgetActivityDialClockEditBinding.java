/*
 * Gives typed, non-null access to the views of the dial clock edit layout, plus static factories
 * that inflate or bind that layout. The constructor only stores the views that a subclass
 * resolves, and passes the binding component, root and observable field count up to
 * ViewDataBinding. For this layout id DataBinderMapperImpl builds
 * WidgetActivityDialClockEditBindingImpl, which the bind method casts to this type. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with LayoutIds.widget_activity_dial_clock_edit,
 * and the framework resolves that id through a DataBinderMapper.
 */
package com.pelnemex.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.widget.LayoutIds;

import me.goldze.mvvmhabit.widget.StatusBarHeightView;

public abstract class WidgetActivityDialClockEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * The large, medium and small previews are held as plain View, so callers must cast them before
   * making any type-specific call.
   */
  @NonNull
  public final View layoutWidgetLarge;

  @NonNull
  public final View layoutWidgetMedium;

  @NonNull
  public final View layoutWidgetSmall;

  @NonNull
  public final FrameLayout llImage;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llSaveBtn;

  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlPickPic;

  @NonNull
  public final RelativeLayout rlPickRecommendPic;

  @NonNull
  public final RelativeLayout rlSize;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView sizeRecyclerView;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final RecyclerView tabletSizeRecyclerView;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvPicChoose;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWidgetSize;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Parameters follow the field names in alphabetical order, not the order of views in the layout.
   * A subclass must pass each view in its matching slot, because the types alone cannot catch a
   * swap between two TextViews such as tvTitle and tvWidgetTitle.
   */
  protected WidgetActivityDialClockEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTitle, ImageView ivBack, View layoutWidgetLarge,
      View layoutWidgetMedium, View layoutWidgetSmall, FrameLayout llImage, LinearLayout llList,
      LinearLayout llSaveBtn, RecyclerView recyclerViewPic, RelativeLayout rlContent,
      RelativeLayout rlImage, RelativeLayout rlPickPic, RelativeLayout rlPickRecommendPic,
      RelativeLayout rlSize, RelativeLayout rlTitle, RecyclerView sizeRecyclerView,
      StatusBarHeightView statusBar, RecyclerView tabletSizeRecyclerView, TextView tvGallery,
      TextView tvPicChoose, TextView tvSaveBtn, TextView tvTitle, TextView tvWidgetSize,
      TextView tvWidgetTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.layoutWidgetLarge = layoutWidgetLarge;
    this.layoutWidgetMedium = layoutWidgetMedium;
    this.layoutWidgetSmall = layoutWidgetSmall;
    this.llImage = llImage;
    this.llList = llList;
    this.llSaveBtn = llSaveBtn;
    this.recyclerViewPic = recyclerViewPic;
    this.rlContent = rlContent;
    this.rlImage = rlImage;
    this.rlPickPic = rlPickPic;
    this.rlPickRecommendPic = rlPickRecommendPic;
    this.rlSize = rlSize;
    this.rlTitle = rlTitle;
    this.sizeRecyclerView = sizeRecyclerView;
    this.statusBar = statusBar;
    this.tabletSizeRecyclerView = tabletSizeRecyclerView;
    this.tvGallery = tvGallery;
    this.tvPicChoose = tvPicChoose;
    this.tvSaveBtn = tvSaveBtn;
    this.tvTitle = tvTitle;
    this.tvWidgetSize = tvWidgetSize;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  /**
   * Convenience form that uses the default component set on DataBindingUtil, which may be null.
   */
  @NonNull
  public static WidgetActivityDialClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component explicitly; when attachToRoot is true the inflated
   * tree is added to root.
   */
  @Deprecated
  @NonNull
  public static WidgetActivityDialClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetActivityDialClockEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_dial_clock_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params on the root are not resolved against any parent.
   */
  @NonNull
  public static WidgetActivityDialClockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetActivityDialClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetActivityDialClockEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_dial_clock_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. Its root tag must equal
   * "layout/widget_activity_dial_clock_edit_0", as DataBinderMapperImpl checks, or an exception is
   * thrown.
   */
  public static WidgetActivityDialClockEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetActivityDialClockEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns WidgetActivityDialClockEditBindingImpl for this
    // layout id.
    return (WidgetActivityDialClockEditBinding)bind(component, view, LayoutIds.widget_activity_dial_clock_edit);
  }
}
