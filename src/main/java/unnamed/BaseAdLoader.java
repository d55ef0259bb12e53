/*
 * Subclasses implement loading, showing and bidding for one ad network. The base class keeps the
 * ad's context, container and config and passes failures to the listener. To report a failure, a
 * subclass calls reportError to record the message and then notifyFailed to deliver it; destroy
 * cuts the listener off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

import java.util.Map;

/** One ad of a position: loads it, tells its listener, shows it in its container. */
public abstract class BaseAdLoader {
    protected final Context context;
    protected final ActivityInitializer activityInitializer;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected AdListener adListener;
    protected final AdContainer adContainer;
    protected final String codeId;
    /**
     * Taken from the position config, and null when there is no config item.
     */
    protected final String bid;
    /**
     * Set only by reportError and read by notifyFailed. notifyFailed before any reportError passes
     * null.
     */
    private String lastError;
    private Map<String, Object> mediaExtraInfo;

    public BaseAdLoader(Context context, ActivityInitializer activityInitializer,
            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener listener, AdContainer adContainer,
            String codeId) {
        this.context = context;
        this.activityInitializer = activityInitializer;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.adContainer = adContainer;
        this.codeId = codeId;
        this.bid = positionConfigItem != null ? positionConfigItem.bid : null;
    }

    /** A subclass's last changes to the request. */
    protected void customizeAdSlot(AdSlot.Builder builder) {
    }

    protected TTAdNative getTTAdNative() {
        // Each call asks the SDK for a new TTAdNative bound to this loader's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    protected void reportError(String message) {
        lastError = message;
        // The log line starts with the codeId so failures can be told apart by position.
        Log.w("BaseAdLoader", codeId + ": " + message);
    }

    protected void notifyFailed() {
        if (adListener != null) {
            adListener.onAdFailed(lastError);
        }
    }

    protected void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public abstract void loadAd();

    public abstract String getBiddingToken();

    public abstract JSONObject getMediaExtraInfo() throws Throwable;

    public abstract void showAd(Activity activity);

    public void destroy() {
        // After this, notifyFailed becomes a no-op. Subclasses that override destroy should still
        // clear the listener.
        adListener = null;
    }
}
