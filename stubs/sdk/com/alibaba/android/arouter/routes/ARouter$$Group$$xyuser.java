// Stand-in for the XY SDK's ARouter group (proprietary SDK): the user service's route.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xiang.yun.common.base.services.IUserService;

import java.util.Map;

public class ARouter$$Group$$xyuser implements IRouteGroup {
    /**
     * Shared by both maps; ARouter's generated code builds one per entry.
     */
    static final RouteMeta SERVICE = RouteMeta.build(RouteType.PROVIDER, IUserService.SignedOut.class,
            "/xyuser/service", "xyuser", null, -1, Integer.MIN_VALUE);

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/xyuser/service", SERVICE);
    }
}
