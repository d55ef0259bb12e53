/*
 * Loads one Pangle express native ad, renders it, and places the rendered view in the caller's
 * container when shown. loadAd builds an AdSlot sized to the container's content width and keeps
 * the first returned ad. It attaches download and interaction listeners and starts rendering; only
 * a successful render stores the view and its pixel size and reports onAdLoaded. showAd re-binds
 * the listeners, installs a dislike callback and wraps the view in a centered FrameLayout. All
 * methods share the expressAd field, which is null before a load and after destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressNativeAd extends BaseAdLoader {
    private View adView;
    private int expressHeight;
    private TTNativeExpressAd expressAd;
    private int expressWidth;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ExpressNativeAd(Context context, ActivityInitializer activityInitializer, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer adContainer, String codeId) {
        super(context, activityInitializer, positionConfigItem, listener, adContainer, codeId);
    }

    private AdSlot buildAdSlot() {
        // Fallback width in dp for when the container is missing or not laid out yet, since
        // getWidth returns 0 before layout.
        int expressWidth = 320;
        if (this.adContainer != null && this.adContainer.getContainer() != null) {
            ViewGroup container = this.adContainer.getContainer();
            // Content width in px without padding: a 1080 px container with 30 px padding on each
            // side gives 1020 px, which px2dp turns into 340 dp at density 3.
            int containerWidth = (container.getWidth() - container.getPaddingLeft()) - container.getPaddingRight();
            if (containerWidth > 0) {
                expressWidth = SizeUtils.px2dp(containerWidth);
            }
        }
        // A height of 0 lets the SDK pick the height for the given width; only one ad is
        // requested.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressWidth, 0.0f).setImageAcceptedSize(640, 320);
        // A non-empty bid string is attached to the slot; otherwise the request goes out without
        // one.
        if (!TextUtils.isEmpty(this.bid)) {
            builder.withBid(this.bid);
        }
        // Runs after the defaults above are set, so it can override them on the same builder.
        customizeAdSlot(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = getTTAdNative();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                // A load error is reported and turned into a failure notification; no ad is
                // stored.
                ExpressNativeAd.this.reportError(code + ResourceKeys.decode("") + message);
                ExpressNativeAd.this.notifyFailed();
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, even if more arrive.
                    ExpressNativeAd.this.expressAd = ads.get(0);
                    ExpressNativeAd.this.setMediaExtraInfo(ExpressNativeAd.this.expressAd.getMediaExtraInfo());
                    ExpressNativeAd.this.expressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAd.this));
                    ExpressNativeAd.this.interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        public void onAdClicked(View view, int type) {
                            if (ExpressNativeAd.this.adListener != null) {
                                ExpressNativeAd.this.adListener.onAdClicked();
                            }
                        }

                        public void onAdShow(View view, int type) {
                            if (ExpressNativeAd.this.adListener != null) {
                                ExpressNativeAd.this.adListener.onAdShow();
                            }
                        }

                        public void onRenderFail(View view, String message, int code) {
                            ExpressNativeAd.this.reportError(code + ResourceKeys.decode("") + message);
                            ExpressNativeAd.this.notifyFailed();
                        }

                        public void onRenderSuccess(View view, float width, float height) {
                            ExpressNativeAd.this.adView = view;
                            // The render size arrives in dp and is stored in px, so showAd can use
                            // it directly in layout params.
                            ExpressNativeAd.this.expressWidth = SizeUtils.dp2px(width);
                            ExpressNativeAd.this.expressHeight = SizeUtils.dp2px(height);
                            if (ExpressNativeAd.this.adListener != null) {
                                ExpressNativeAd.this.adListener.onAdLoaded();
                            }
                        }
                    };
                    ExpressNativeAd.this.expressAd.setExpressInteractionListener(ExpressNativeAd.this.interactionListener);
                    // onAdLoaded is reported from onRenderSuccess, not here, so a loaded ad has a
                    // rendered view; a render failure takes the failure path instead.
                    ExpressNativeAd.this.expressAd.render();
                    return;
                }
                // A null or empty list counts as a failed load.
                ExpressNativeAd.this.notifyFailed();
            }
        });
    }

    @Override
    public String getBiddingToken() {
        AdSlot adSlot = buildAdSlot();
        // The token request uses the same slot settings as a real load.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            // Clearing the field makes getMediaExtraInfo return null and showAd skip listener
            // setup afterwards.
            this.expressAd = null;
        }
    }

    @Override
    public JSONObject getMediaExtraInfo() throws Throwable {
        if (this.expressAd == null) {
            return null;
        }
        // Walks two internal SDK fields by reflection and invokes a getter on the result
        Object clientBidding = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.expressAd).field(ResourceKeys.decode("")).get()).field(ResourceKeys.decode("")).get();
        // Throws if a field or the method is absent; the Throwable reaches the caller.
        return (JSONObject) ReflectUtils.reflect(clientBidding).method(ResourceKeys.decode("")).get();
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            return;
        }
        if (this.expressAd != null) {
            // Listeners are set again on every show, reusing the interaction listener created
            // during the load.
            this.expressAd.setDownloadListener(new AdDownloadListener(this));
            this.expressAd.setExpressInteractionListener(this.interactionListener);
            this.expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                public void onCancel() {
                }

                public void onShow() {
                }

                public void onSelected(int position, String value, boolean enforce) {
                    if (ExpressNativeAd.this.expressAd != null) {
                        // Picking a dislike reason releases the ad view before the close is
                        // reported.
                        ExpressViewHelper.release(ExpressNativeAd.this.expressAd.getExpressAdView());
                    }
                    if (ExpressNativeAd.this.adListener != null) {
                        ExpressNativeAd.this.adListener.onAdClosed();
                    }
                }
            });
        }
        // The view is attached only after a successful render and only while it has no parent, so
        // a repeated show does not add it twice.
        if (this.adView != null && this.adView.getParent() == null && this.adContainer != null && this.adContainer.getContainer() != null) {
            ViewGroup container = this.adContainer.getContainer();
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            containerParams.gravity = Gravity.CENTER;
            container.addView(frameLayout, containerParams);
            // Uses the rendered px size when both sides are known; otherwise the view gets
            // FrameLayout's default params.
            if (this.expressWidth > 0 && this.expressHeight > 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.expressWidth, this.expressHeight);
                layoutParams.gravity = Gravity.CENTER;
                frameLayout.addView(this.adView, layoutParams);
                return;
            }
            frameLayout.addView(this.adView);
        }
    }
}
