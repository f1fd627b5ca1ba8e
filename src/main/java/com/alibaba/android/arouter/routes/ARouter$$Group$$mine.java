/*
 * Adds the mine group's seven destinations to the caller's path table: six activities and one
 * fragment. Each is built with group mine, no parameter-type map, priority -1 and
 * Integer.MIN_VALUE as extra. The router reads the RouteType of the meta it finds to decide
 * whether to start an activity or create the fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnemex.account.ui.AccountPolicyActivity;
import com.pelnemex.mine.page.MineFragment;
import com.pelnemex.mine.page.about.AboutActivity;
import com.pelnemex.mine.page.feedback.FeedbackActivity;
import com.pelnemex.mine.page.logout.LogoutActivity;
import com.pelnemex.mine.page.purchase.VipPurchaseActivity;
import com.pelnemex.mine.page.setting.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/aboutPage", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/aboutpage", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/feedbackPage", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/mine/feedbackpage", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/logoutPage", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/mine/logoutpage", "mine", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT entry in this group, so navigating to /mine/minePage returns a
    // fragment object instead of launching a screen.
    atlas.put("/mine/minePage", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/minepage", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/settingPage", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/settingpage", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/vipPurchasePage", RouteMeta.build(RouteType.ACTIVITY, VipPurchaseActivity.class, "/mine/vippurchasepage", "mine", null, -1, Integer.MIN_VALUE));
    // The path name webPage points at AccountPolicyActivity from the account package, so this
    // group also routes to a class outside the mine packages.
    atlas.put("/mine/webPage", RouteMeta.build(RouteType.ACTIVITY, AccountPolicyActivity.class, "/mine/webpage", "mine", null, -1, Integer.MIN_VALUE));
  }
}
