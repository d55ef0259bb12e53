// Stand-in for the XY SDK's ARouter root (proprietary SDK): its group "xyuser".
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$xyuser implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("xyuser", ARouter$$Group$$xyuser.class);
    }
}
