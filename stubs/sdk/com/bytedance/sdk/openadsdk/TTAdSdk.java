// Stand-in for the Pangle ad SDK (served by no registry): it loads no real ad.
// Its ads are plain views: an express view is a box with a close mark ("×": the user's dislike)
// that renders at the width asked for, 100 dp high. When a test sets fill to false every request
// fails with "no fill".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TTAdSdk {
    public static boolean fill = true;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            // Unlike the real SDK, which answers only after a network load, the listener here is
            // called at once on the calling thread, before loadNativeExpressAd returns.
            return (slot, listener) -> {
                if (fill) {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new PlainExpressAd(context, slot)));
                } else {
                    listener.onError(20001, "no fill");
                }
            };
        }

        @Override
        public String getBiddingToken(AdSlot adSlot, boolean serverBidding, int adType) {
            // Pangle's bidding token is built by its SDK; this stub returns readable text, e.g.
            // code id 901, type 5, serverBidding true gives 901:5:server.
            return adSlot.getCodeId() + ":" + adType + (serverBidding ? ":server" : ":client");
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class PlainExpressAd implements TTNativeExpressAd {
        private final AdSlot slot;
        private final FrameLayout view;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;

        PlainExpressAd(Context context, AdSlot slot) {
            this.slot = slot;
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 0);
            });
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(v -> {
                if (dislike != null) dislike.onSelected(0, "close", false);
            });
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow(v, 0);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            Map<String, Object> extra = new HashMap<>();
            extra.put("code_id", slot.getCodeId());
            return extra;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener downloadListener) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            if (listener != null) listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), 100f);
        }

        @Override
        public void destroy() {
            listener = null;
            dislike = null;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }
    }
}
