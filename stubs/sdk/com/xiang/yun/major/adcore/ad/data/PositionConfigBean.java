// Stand-in for the ad SDK's position configuration (proprietary SDK, served by no registry).
package com.xiang.yun.major.adcore.ad.data;

public class PositionConfigBean {
    /** One ad source of a position; bid is the server bidding answer, when there is one. */
    public static class PositionConfigItem {
        public String bid;
    }
}
