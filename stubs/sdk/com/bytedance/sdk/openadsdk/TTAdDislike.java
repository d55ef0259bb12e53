// Stand-in for the Pangle ad SDK (served by no registry): it loads no real ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onCancel();

        void onShow();

        void onSelected(int position, String value, boolean enforce);
    }
}
