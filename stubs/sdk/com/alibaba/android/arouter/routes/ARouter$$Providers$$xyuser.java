// Stand-in for the XY SDK's ARouter provider index (proprietary SDK): its user service.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.xiang.yun.common.base.services.IUserService;

import java.util.Map;

public class ARouter$$Providers$$xyuser implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put(IUserService.class.getName(), ARouter$$Group$$xyuser.SERVICE);
    }
}
