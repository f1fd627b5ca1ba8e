/*
 * Holds typed references to the views of the widget edit layout and offers the static inflate and
 * bind entry points for it. inflate creates a tree from LayoutIds.widget_activity_widget_edit and
 * returns the binding the data binding library made for it, while bind attaches to a tree already
 * inflated from that layout. Each non-deprecated overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload of the same shape.
 * All paths therefore end in inflateInternal or the library's bind with this layout id.
 */
package com.pelnemex.widget.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.LayoutIds;

/**
 * Typed view references for the picture and day-counter edit layout (types 1-3).
 */
public abstract class WidgetActivityWidgetEditBinding extends ViewDataBinding {
  /**
   * Both color lists, colorRecyclerView and tabletColorRecyclerView, and both size lists are held
   * at once; this class itself shows or hides none of them.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * The three preview containers are typed only as View, so callers needing a subclass must cast.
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
  public final LinearLayout llSaveBtn;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPickPic;

  @NonNull
  public final RelativeLayout rlSize;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RecyclerView sizeRecyclerView;

  @NonNull
  public final RecyclerView tabletColorRecyclerView;

  @NonNull
  public final RecyclerView tabletSizeRecyclerView;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in alphabetical order of field name, and a subclass must pass the views in
   * exactly that order. Views of equal type, such as the five RelativeLayouts, would be swapped
   * silently by a wrong order.
   */
  protected WidgetActivityWidgetEditBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView colorRecyclerView, EditText etTitle, ImageView ivBack, View layoutWidgetLarge, View layoutWidgetMedium, View layoutWidgetSmall, FrameLayout llImage, LinearLayout llSaveBtn, LinearLayout llTime, RelativeLayout rlColor, RelativeLayout rlContent, RelativeLayout rlPickPic, RelativeLayout rlSize, RelativeLayout rlTime, RecyclerView sizeRecyclerView, RecyclerView tabletColorRecyclerView, RecyclerView tabletSizeRecyclerView, TextView tvGallery, TextView tvSaveBtn, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorRecyclerView = colorRecyclerView;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.layoutWidgetLarge = layoutWidgetLarge;
    this.layoutWidgetMedium = layoutWidgetMedium;
    this.layoutWidgetSmall = layoutWidgetSmall;
    this.llImage = llImage;
    this.llSaveBtn = llSaveBtn;
    this.llTime = llTime;
    this.rlColor = rlColor;
    this.rlContent = rlContent;
    this.rlPickPic = rlPickPic;
    this.rlSize = rlSize;
    this.rlTime = rlTime;
    this.sizeRecyclerView = sizeRecyclerView;
    this.tabletColorRecyclerView = tabletColorRecyclerView;
    this.tabletSizeRecyclerView = tabletSizeRecyclerView;
    this.tvGallery = tvGallery;
    this.tvSaveBtn = tvSaveBtn;
    this.tvTime = tvTime;
  }

  @NonNull
  public static WidgetActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // params.
    return ViewDataBinding.<WidgetActivityWidgetEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_widget_edit, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetActivityWidgetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout_ attributes on the root are not applied until the caller adds
    // the view to a container.
    return ViewDataBinding.<WidgetActivityWidgetEditBinding>inflateInternal(inflater, LayoutIds.widget_activity_widget_edit, null, false, component);
  }

  public static WidgetActivityWidgetEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetActivityWidgetEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this binding class for this layout id.
    return (WidgetActivityWidgetEditBinding)bind(component, view, LayoutIds.widget_activity_widget_edit);
  }
}
