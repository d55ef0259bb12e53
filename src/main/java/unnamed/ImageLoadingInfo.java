/*
 * An immutable bundle of everything one image load needs, built once and passed along whole so
 * each step of the load sees the same uri, view, cache key, options and listener.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** What one image load is about: its uri, view, cache key, display options and listener. */
public final class ImageLoadingInfo {
    /**
     * Package-private and final: readable inside unnamed without getters and never reassigned
     * after construction.
     */
    final String uri;
    final ImageAware imageAware;
    final String memoryCacheKey;
    final DisplayImageOptions options;
    final ImageLoadingListener listener;

    public ImageLoadingInfo(String uri, ImageAware imageAware, String memoryCacheKey, DisplayImageOptions options,
            ImageLoadingListener listener) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.listener = listener;
    }
}
