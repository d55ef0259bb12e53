// Stand-in for the XY ad SDK's ad handler (proprietary SDK, served by no registry). It loads no real ad:
// load() reports onAdLoaded (or onAdFailed("no fill") when a test clears `fill`), show() reports onAdClosed.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.AdContainer;
import unnamed.XYAdListener;

public class XYAdHandler {
    /** Stand-in switch: true = the load "fills" (a plain ad), false = no fill. */
    public static boolean fill = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private XYAdListener listener;

    public XYAdHandler(Context context, XYAdRequest request, AdContainer container) {
    }

    public void setAdListener(XYAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailed("no fill");
        });
    }

    public void show(Activity activity) {
        handler.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
