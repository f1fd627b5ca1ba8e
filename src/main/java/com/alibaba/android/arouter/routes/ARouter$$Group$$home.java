/*
 * Registers six fragment destinations under the home group. loadInto fills the caller's
 * path-to-RouteMeta map with one put per path, so the router can resolve a path such as
 * /home/homePage to its fragment class. Every entry passes the same trailing arguments: no
 * parameter-type map, priority -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnemex.main.page.home.HomeFragment;
import com.pelnemex.main.page.template.TemplateFragment;
import com.pelnemex.main.page.template.templatelist.TemplateListFragment;
import com.pelnemex.main.page.wallpaper.WallpaperFragment;
import com.pelnemex.main.page.wallpaper.dynamiclist.DynamicWallpaperListFragment;
import com.pelnemex.main.page.wallpaper.staticlist.StaticWallpaperListFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map keys keep their camel case, but the path stored inside each RouteMeta is lower-cased, so
    // /home/dynamicWallpaperListPage maps to a meta whose path reads
    // /home/dynamicwallpaperlistpage. A put on a key that is already present replaces the earlier
    // meta.
    atlas.put("/home/dynamicWallpaperListPage", RouteMeta.build(RouteType.FRAGMENT, DynamicWallpaperListFragment.class, "/home/dynamicwallpaperlistpage", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/homePage", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/homepage", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/itemListPage", RouteMeta.build(RouteType.FRAGMENT, TemplateListFragment.class, "/home/itemlistpage", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/staticWallpaperListPage", RouteMeta.build(RouteType.FRAGMENT, StaticWallpaperListFragment.class, "/home/staticwallpaperlistpage", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/templatePage", RouteMeta.build(RouteType.FRAGMENT, TemplateFragment.class, "/home/templatepage", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/wallpaperPage", RouteMeta.build(RouteType.FRAGMENT, WallpaperFragment.class, "/home/wallpaperpage", "home", null, -1, Integer.MIN_VALUE));
  }
}
