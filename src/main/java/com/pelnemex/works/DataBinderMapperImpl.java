/*
 * Maps layout resource ids and layout tags to the data-binding classes of this module's six
 * layouts. getDataBinder first turns the layout id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected layout tag
 * before it builds the matching binding. Unknown layouts give null or 0, and collectDependencies
 * supplies the mappers of the libraries this module uses, for layouts it does not know.
 * getLayoutId and convertBrIdToString read from two nested holder classes that are set up on first
 * use.
 */
package com.pelnemex.works;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.works.databinding.ActivityTabletLandTutorialBindingImpl;
import com.pelnemex.works.databinding.ActivityTabletTutorialBindingImpl;
import com.pelnemex.works.databinding.ActivityTutorialBindingImpl;
import com.pelnemex.works.databinding.WorksActivityAddWidgetListBindingImpl;
import com.pelnemex.works.databinding.WorksActivityWidgetDetailBindingImpl;
import com.pelnemex.works.databinding.WorksFragmentWorksBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an id that was never put,
   * so 0 means "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYTABLETLANDTUTORIAL = 1;

  private static final int LAYOUT_ACTIVITYTABLETTUTORIAL = 2;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 3;

  private static final int LAYOUT_WORKSACTIVITYADDWIDGETLIST = 4;

  private static final int LAYOUT_WORKSACTIVITYWIDGETDETAIL = 5;

  private static final int LAYOUT_WORKSFRAGMENTWORKS = 6;

  /**
   * Keys are the layout resource ids from BindingLayoutIds and values are the internal numbers
   * above; the capacity of 6 matches the six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutActivityTabletLandTutorial, LAYOUT_ACTIVITYTABLETLANDTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutActivityTabletTutorial, LAYOUT_ACTIVITYTABLETTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutActivityTutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutWorksActivityAddWidgetList, LAYOUT_WORKSACTIVITYADDWIDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutWorksActivityWidgetDetail, LAYOUT_WORKSACTIVITYWIDGETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.layoutWorksFragmentWorks, LAYOUT_WORKSFRAGMENTWORKS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutActivityTutorial maps to 3 and reaches the activity_tutorial case, while an
    // id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout variant was inflated; a missing tag stops with a
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTABLETLANDTUTORIAL: {
          // A tag that names another layout means the view and the layout id disagree, and this
          // throws rather than build a binding over the wrong views.
          if ("layout/activity_tablet_land_tutorial_0".equals(tag)) {
            return new ActivityTabletLandTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_land_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLETTUTORIAL: {
          if ("layout/activity_tablet_tutorial_0".equals(tag)) {
            return new ActivityTabletTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKSACTIVITYADDWIDGETLIST: {
          if ("layout/works_activity_add_widget_list_0".equals(tag)) {
            return new WorksActivityAddWidgetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for works_activity_add_widget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKSACTIVITYWIDGETDETAIL: {
          if ("layout/works_activity_widget_detail_0".equals(tag)) {
            return new WorksActivityWidgetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for works_activity_widget_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKSFRAGMENTWORKS: {
          if ("layout/works_fragment_works_0".equals(tag)) {
            return new WorksFragmentWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for works_fragment_works is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; after that every path returns null, so no binding is
      // built from several root views here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 marks an unknown tag, the same value used for an unknown layout.
    if (tag == null) {
      return 0;
    }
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
    // The capacity of 3 matches the three library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose static map is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each layout tag string to its layout resource id, the reverse direction of
   * INTERNAL_LAYOUT_ID_LOOKUP's keys, and is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_tablet_land_tutorial_0", BindingLayoutIds.layoutActivityTabletLandTutorial);
      sKeys.put("layout/activity_tablet_tutorial_0", BindingLayoutIds.layoutActivityTabletTutorial);
      sKeys.put("layout/activity_tutorial_0", BindingLayoutIds.layoutActivityTutorial);
      sKeys.put("layout/works_activity_add_widget_list_0", BindingLayoutIds.layoutWorksActivityAddWidgetList);
      sKeys.put("layout/works_activity_widget_detail_0", BindingLayoutIds.layoutWorksActivityWidgetDetail);
      sKeys.put("layout/works_fragment_works_0", BindingLayoutIds.layoutWorksFragmentWorks);
    }
  }
}
