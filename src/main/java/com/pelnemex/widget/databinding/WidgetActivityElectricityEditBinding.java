/*
 * Gives typed, non-null access to the views of the electricity edit layout, plus static factories
 * that inflate or bind it by LayoutIds.widget_activity_electricity_edit. Besides the title, size
 * lists and save button, it holds four groups with the suffixes 10, 20, 50 and 80, each made of an
 * EditText, a TextView and a LinearLayout row. The constructor only stores views that a subclass
 * resolves, and passes the component, root and observable field count up to ViewDataBinding.
 * DataBinderMapperImpl builds WidgetActivityElectricityEditBindingImpl for this layout id, and
 * bind casts the result to this type.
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

public abstract class WidgetActivityElectricityEditBinding extends ViewDataBinding {
  /**
   * etElec10 belongs with tvElec10 and rlElec10, and the same triple repeats for 20, 50 and 80.
   */
  @NonNull
  public final EditText etElec10;

  @NonNull
  public final EditText etElec20;

  @NonNull
  public final EditText etElec50;

  @NonNull
  public final EditText etElec80;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * The previews are held as plain View, so cast them before any type-specific call.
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
  public final RelativeLayout rlContent;

  /**
   * These four rows are typed LinearLayout, unlike rlContent, rlImage, rlSize and rlTitle, which
   * are RelativeLayout, so a cast to RelativeLayout would fail.
   */
  @NonNull
  public final LinearLayout rlElec10;

  @NonNull
  public final LinearLayout rlElec20;

  @NonNull
  public final LinearLayout rlElec50;

  @NonNull
  public final LinearLayout rlElec80;

  @NonNull
  public final RelativeLayout rlImage;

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
  public final TextView tvElec10;

  @NonNull
  public final TextView tvElec20;

  @NonNull
  public final TextView tvElec50;

  @NonNull
  public final TextView tvElec80;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWidgetSize;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Parameters run in alphabetical field order, and the subclass must put each resolved view in
   * its own slot. A swap between two views of the same type, such as tvElec20 and tvElec50, would
   * still compile but bind the wrong view.
   */
  protected WidgetActivityElectricityEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etElec10, EditText etElec20, EditText etElec50,
      EditText etElec80, EditText etTitle, ImageView ivBack, View layoutWidgetLarge,
      View layoutWidgetMedium, View layoutWidgetSmall, FrameLayout llImage, LinearLayout llList,
      LinearLayout llSaveBtn, RelativeLayout rlContent, LinearLayout rlElec10, LinearLayout rlElec20,
      LinearLayout rlElec50, LinearLayout rlElec80, RelativeLayout rlImage, RelativeLayout rlSize,
      RelativeLayout rlTitle, RecyclerView sizeRecyclerView, StatusBarHeightView statusBar,
      RecyclerView tabletSizeRecyclerView, TextView tvElec10, TextView tvElec20, TextView tvElec50,
      TextView tvElec80, TextView tvSaveBtn, TextView tvTitle, TextView tvWidgetSize,
      TextView tvWidgetTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etElec10 = etElec10;
    this.etElec20 = etElec20;
    this.etElec50 = etElec50;
    this.etElec80 = etElec80;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.layoutWidgetLarge = layoutWidgetLarge;
    this.layoutWidgetMedium = layoutWidgetMedium;
    this.layoutWidgetSmall = layoutWidgetSmall;
    this.llImage = llImage;
    this.llList = llList;
    this.llSaveBtn = llSaveBtn;
    this.rlContent = rlContent;
    this.rlElec10 = rlElec10;
    this.rlElec20 = rlElec20;
    this.rlElec50 = rlElec50;
    this.rlElec80 = rlElec80;
    this.rlImage = rlImage;
    this.rlSize = rlSize;
    this.rlTitle = rlTitle;
    this.sizeRecyclerView = sizeRecyclerView;
    this.statusBar = statusBar;
    this.tabletSizeRecyclerView = tabletSizeRecyclerView;
    this.tvElec10 = tvElec10;
    this.tvElec20 = tvElec20;
    this.tvElec50 = tvElec50;
    this.tvElec80 = tvElec80;
    this.tvSaveBtn = tvSaveBtn;
    this.tvTitle = tvTitle;
    this.tvWidgetSize = tvWidgetSize;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static WidgetActivityElectricityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; when attachToRoot is true the inflated tree
   * is added to root.
   */
  @Deprecated
  @NonNull
  public static WidgetActivityElectricityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetActivityElectricityEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_electricity_edit, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetActivityElectricityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent resolves the layout params on the root.
   */
  @Deprecated
  @NonNull
  public static WidgetActivityElectricityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetActivityElectricityEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_electricity_edit, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout. Its root tag must equal
   * "layout/widget_activity_electricity_edit_0", which DataBinderMapperImpl checks before building
   * the binding.
   */
  public static WidgetActivityElectricityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetActivityElectricityEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper returns WidgetActivityElectricityEditBindingImpl for this
    // layout id.
    return (WidgetActivityElectricityEditBinding)bind(component, view, LayoutIds.widget_activity_electricity_edit);
  }
}
