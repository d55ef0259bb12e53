/*
 * Registers route groups by mapping each group name to its group class when loadInto is called.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$wallpaper110786 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the Class object goes into the map, so the group is not instantiated here.
    routes.put("fake", ARouter$$Group$$fake.class);
  }
}
