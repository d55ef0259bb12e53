// Stand-in for the Pangle ad SDK (served by no registry): it loads no real ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getBiddingToken(AdSlot adSlot, boolean serverBidding, int adType);
}
