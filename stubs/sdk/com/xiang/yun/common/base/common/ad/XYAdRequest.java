// Stand-in for the XY ad SDK's ad request (proprietary SDK, served by no registry): the ad position id.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    public final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }
}
