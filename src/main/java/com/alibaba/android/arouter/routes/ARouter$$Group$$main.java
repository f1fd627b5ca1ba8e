/*
 * Registers the ten activity destinations of the main group in the router's path table. The caller
 * passes in a map, and loadInto adds one RouteMeta of type ACTIVITY per path. Resolving a path
 * like /main/splashPage therefore yields an activity class to start rather than a fragment to
 * create. All entries share the group string main, a null parameter-type map, priority -1 and
 * Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnemex.main.page.MainActivity;
import com.pelnemex.main.page.splash.SplashActivity;
import com.pelnemex.main.page.templatedetail.TabletTemplateDetailActivity;
import com.pelnemex.main.page.templatedetail.TemplateDetailActivity;
import com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity;
import com.pelnemex.main.page.wallpaper.detail.DynamicWallpaperDetailActivity;
import com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity;
import com.pelnemex.main.page.wallpaper.detail.StaticWallpaperDetailActivity;
import com.pelnemex.main.page.wallpaper.detail.TabletPreviewActivity;
import com.pelnemex.main.page.wallpaper.detail.TabletStaticWallpaperDetailActivity;

import java.util.Map;

/**
 * The class holds no fields. Calling loadInto twice on the same map only rewrites the same ten
 * keys with fresh RouteMeta objects for the same classes.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument main matches the first segment of every path here. The key keeps its
    // camel case, while the path in the meta, such as /main/desktoppreviewpage, is all lower case.
    atlas.put("/main/desktopPreviewPage", RouteMeta.build(RouteType.ACTIVITY, DesktopPreviewActivity.class, "/main/desktoppreviewpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/dynamicWallpaperPage", RouteMeta.build(RouteType.ACTIVITY, DynamicWallpaperDetailActivity.class, "/main/dynamicwallpaperpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/lockPreviewPage", RouteMeta.build(RouteType.ACTIVITY, LockPreviewActivity.class, "/main/lockpreviewpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/mainPage", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/splashPage", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splashpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/staticWallpaperPage", RouteMeta.build(RouteType.ACTIVITY, StaticWallpaperDetailActivity.class, "/main/staticwallpaperpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/tabletPreviewPage", RouteMeta.build(RouteType.ACTIVITY, TabletPreviewActivity.class, "/main/tabletpreviewpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/tabletStaticWallpaperPage", RouteMeta.build(RouteType.ACTIVITY, TabletStaticWallpaperDetailActivity.class, "/main/tabletstaticwallpaperpage", "main", null, -1, Integer.MIN_VALUE));
    // The tablet template detail screen has its own path and activity, separate from
    // /main/templateDetailPage, so which class opens depends only on the path string the caller
    // uses.
    atlas.put("/main/tabletTemplateDetailPage", RouteMeta.build(RouteType.ACTIVITY, TabletTemplateDetailActivity.class, "/main/tablettemplatedetailpage", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/templateDetailPage", RouteMeta.build(RouteType.ACTIVITY, TemplateDetailActivity.class, "/main/templatedetailpage", "main", null, -1, Integer.MIN_VALUE));
  }
}
