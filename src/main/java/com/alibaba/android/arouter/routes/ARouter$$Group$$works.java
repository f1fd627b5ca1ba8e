/*
 * Fills the caller's path table with the four works-group routes: three activities and
 * WorksFragment, each keyed by its camel-case path. The works root table points the group name
 * works at this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnemex.works.page.tutorial.TutorialActivity;
import com.pelnemex.works.page.widgetdetail.WidgetDetailActivity;
import com.pelnemex.works.page.widgetlist.AddWidgetListActivity;
import com.pelnemex.works.page.work.WorksFragment;

import java.util.Map;

public class ARouter$$Group$$works implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/works/tutorialPage", RouteMeta.build(RouteType.ACTIVITY, TutorialActivity.class, "/works/tutorialpage", "works", null, -1, Integer.MIN_VALUE));
    atlas.put("/works/widgetAddListPage", RouteMeta.build(RouteType.ACTIVITY, AddWidgetListActivity.class, "/works/widgetaddlistpage", "works", null, -1, Integer.MIN_VALUE));
    atlas.put("/works/widgetDetailPage", RouteMeta.build(RouteType.ACTIVITY, WidgetDetailActivity.class, "/works/widgetdetailpage", "works", null, -1, Integer.MIN_VALUE));
    // The stored path /works/workspage is the lower-cased key. Keys and stored paths differ only
    // in case for every entry in this group.
    atlas.put("/works/worksPage", RouteMeta.build(RouteType.FRAGMENT, WorksFragment.class, "/works/workspage", "works", null, -1, Integer.MIN_VALUE));
  }
}
