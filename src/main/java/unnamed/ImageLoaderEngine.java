/*
 * Tracks, per view id, the memory-cache key of the image being loaded into that view, so a caller
 * can check whether a load still belongs to it. prepareDisplayTask records the key, getLoadingKey
 * reads it and cancelDisplayTask forgets it.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.Collections;
import java.util.Map;
import java.util.HashMap;

/** Which image each view is loading now, by the view's id; a finished display clears it. */
public class ImageLoaderEngine {
    /**
     * A second prepare for the same view id replaces the earlier key, so only the newest load
     * matches.
     */
    private final Map<Integer, String> loadingKeys = Collections.synchronizedMap(new HashMap<>());

    public void prepareDisplayTask(ImageAware imageAware, String memoryCacheKey) {
        loadingKeys.put(imageAware.getId(), memoryCacheKey);
    }

    public String getLoadingKey(ImageAware imageAware) {
        // Null when no load is recorded for this view.
        return loadingKeys.get(imageAware.getId());
    }

    public void cancelDisplayTask(ImageAware imageAware) {
        loadingKeys.remove(imageAware.getId());
    }
}
