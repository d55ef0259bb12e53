/*
 * Implements the ad SDK's app-download listener and keeps the loader it was created for.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/** Download progress of an app ad, for the loader that showed it. */
public class AdDownloadListener implements TTAppDownloadListener {
    private final BaseAdLoader loader;

    public AdDownloadListener(BaseAdLoader loader) {
        this.loader = loader;
    }
}
