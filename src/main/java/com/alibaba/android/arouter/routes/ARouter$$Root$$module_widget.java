/*
 * Maps the group name widget to ARouter$$Group$$widget, so the router can load that group's routes
 * once a widget path is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_widget implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("widget", ARouter$$Group$$widget.class);
  }
}
