/*
 * Subclasses name their key through getCacheKey. Values are read as strings from one preference
 * store shared by all of them.
 */
package unnamed;

import android.content.Context;

/** A cache key kept in the app's preferences; subclasses say which stored value it is. */
public abstract class BaseCacheKeys {
    private final PreferenceStore store;

    public BaseCacheKeys(Context context) {
        // Every subclass opens the same "cache_keys" store, so equal keys in two subclasses share
        // a value.
        store = new PreferenceStore(context, "cache_keys");
    }

    public abstract String getCacheKey();

    public String getValue(String key) {
        // Any key can be read here, not only the one getCacheKey returns.
        return store.getString(key);
    }
}
