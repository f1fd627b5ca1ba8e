/*
 * Maps this module's six layout resource ids to their binding classes for the data binding
 * framework. getDataBinder turns a layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, and builds the matching binding
 * class. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. Both tables and the switch must list the same layouts and tag strings.
 * Layouts from other modules are left to the mappers returned by collectDependencies.
 */
package com.pelnemex.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.widget.databinding.WidgetActivityDialClockEditBindingImpl;
import com.pelnemex.widget.databinding.WidgetActivityElectricityEditBindingImpl;
import com.pelnemex.widget.databinding.WidgetActivityImageEditBindingImpl;
import com.pelnemex.widget.databinding.WidgetActivityWidgetEditBindingImpl;
import com.pelnemex.widget.databinding.WidgetFragmentWidgetBindingImpl;
import com.pelnemex.widget.databinding.WidgetFragmentWidgetListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
   * mean the layout is not listed here.
   */
  private static final int LAYOUT_WIDGETACTIVITYDIALCLOCKEDIT = 1;

  private static final int LAYOUT_WIDGETACTIVITYELECTRICITYEDIT = 2;

  private static final int LAYOUT_WIDGETACTIVITYIMAGEEDIT = 3;

  private static final int LAYOUT_WIDGETACTIVITYWIDGETEDIT = 4;

  private static final int LAYOUT_WIDGETFRAGMENTWIDGET = 5;

  private static final int LAYOUT_WIDGETFRAGMENTWIDGETLIST = 6;

  /**
   * Maps a layout resource id to a local code, sized for the six entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_activity_dial_clock_edit, LAYOUT_WIDGETACTIVITYDIALCLOCKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_activity_electricity_edit, LAYOUT_WIDGETACTIVITYELECTRICITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_activity_image_edit, LAYOUT_WIDGETACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_activity_widget_edit, LAYOUT_WIDGETACTIVITYWIDGETEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_fragment_widget, LAYOUT_WIDGETFRAGMENTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.widget.LayoutIds.widget_fragment_widget_list, LAYOUT_WIDGETFRAGMENTWIDGETLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted id reads back as 0, skips the whole block and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout root listed here must carry a tag naming its layout, or the matching binding
      // cannot be confirmed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: LayoutIds.widget_fragment_widget gives code 5, and the root tag must then equal
      // "layout/widget_fragment_widget_0" exactly; any other tag throws an
      // IllegalArgumentException that includes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_WIDGETACTIVITYDIALCLOCKEDIT: {
          if ("layout/widget_activity_dial_clock_edit_0".equals(tag)) {
            return new WidgetActivityDialClockEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_activity_dial_clock_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETACTIVITYELECTRICITYEDIT: {
          if ("layout/widget_activity_electricity_edit_0".equals(tag)) {
            return new WidgetActivityElectricityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_activity_electricity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETACTIVITYIMAGEEDIT: {
          if ("layout/widget_activity_image_edit_0".equals(tag)) {
            return new WidgetActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_activity_image_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETACTIVITYWIDGETEDIT: {
          if ("layout/widget_activity_widget_edit_0".equals(tag)) {
            return new WidgetActivityWidgetEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_activity_widget_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFRAGMENTWIDGET: {
          if ("layout/widget_fragment_widget_0".equals(tag)) {
            return new WidgetFragmentWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_fragment_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFRAGMENTWIDGETLIST: {
          if ("layout/widget_fragment_widget_list_0".equals(tag)) {
            return new WidgetFragmentWidgetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_fragment_widget_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table; null tells the caller that this mapper holds no
    // binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null without consulting the tables.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout only the first view's tag is checked; no binding is built from a view
    // array, so every path ends at null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unlisted tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/widget_activity_image_edit_0" returns LayoutIds.widget_activity_image_edit.
    // The null test keeps an absent key from being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; fresh instances are created on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so under the JVM's class initialization rules this table is filled only
   * when it is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps a tag string to a layout id. The keys must match the strings compared in getDataBinder,
   * or a tag would resolve here but be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/widget_activity_dial_clock_edit_0", com.pelnemex.widget.LayoutIds.widget_activity_dial_clock_edit);
      sKeys.put("layout/widget_activity_electricity_edit_0", com.pelnemex.widget.LayoutIds.widget_activity_electricity_edit);
      sKeys.put("layout/widget_activity_image_edit_0", com.pelnemex.widget.LayoutIds.widget_activity_image_edit);
      sKeys.put("layout/widget_activity_widget_edit_0", com.pelnemex.widget.LayoutIds.widget_activity_widget_edit);
      sKeys.put("layout/widget_fragment_widget_0", com.pelnemex.widget.LayoutIds.widget_fragment_widget);
      sKeys.put("layout/widget_fragment_widget_list_0", com.pelnemex.widget.LayoutIds.widget_fragment_widget_list);
    }
  }
}
