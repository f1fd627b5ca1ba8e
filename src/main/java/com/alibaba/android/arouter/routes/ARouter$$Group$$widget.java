/*
 * Puts six widget-group routes into the caller's map: four edit screens as activities and two
 * fragments. Each is keyed by its camel-case path and carries a lower-cased copy of that path plus
 * the group name widget. The widget root table maps the group name widget to this class, which is
 * how the router reaches these entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnemex.widgets.page.edit.DialClockEditActivity;
import com.pelnemex.widgets.page.edit.ElectricityEditActivity;
import com.pelnemex.widgets.page.edit.ImageEditActivity;
import com.pelnemex.widgets.page.edit.WidgetEditActivity;
import com.pelnemex.widgets.page.widget.WidgetFragment;
import com.pelnemex.widgets.page.widget.WidgetListFragment;

import java.util.Map;

public class ARouter$$Group$$widget implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/widget/dialWidgetEditPage", RouteMeta.build(RouteType.ACTIVITY, DialClockEditActivity.class, "/widget/dialwidgeteditpage", "widget", null, -1, Integer.MIN_VALUE));
    atlas.put("/widget/electricityWidgetEditPage", RouteMeta.build(RouteType.ACTIVITY, ElectricityEditActivity.class, "/widget/electricitywidgeteditpage", "widget", null, -1, Integer.MIN_VALUE));
    atlas.put("/widget/imgEditPage", RouteMeta.build(RouteType.ACTIVITY, ImageEditActivity.class, "/widget/imgeditpage", "widget", null, -1, Integer.MIN_VALUE));
    atlas.put("/widget/widgetEditPage", RouteMeta.build(RouteType.ACTIVITY, WidgetEditActivity.class, "/widget/widgeteditpage", "widget", null, -1, Integer.MIN_VALUE));
    // These last two entries are FRAGMENT routes, so the router creates WidgetListFragment or
    // WidgetFragment for the caller rather than starting an activity.
    atlas.put("/widget/widgetListPage", RouteMeta.build(RouteType.FRAGMENT, WidgetListFragment.class, "/widget/widgetlistpage", "widget", null, -1, Integer.MIN_VALUE));
    atlas.put("/widget/widgetPage", RouteMeta.build(RouteType.FRAGMENT, WidgetFragment.class, "/widget/widgetpage", "widget", null, -1, Integer.MIN_VALUE));
  }
}
