/*
 * Supplies the cache key by looking up, through the inherited getValue, the value stored under one
 * fixed key.
 */
package unnamed;

import android.content.Context;

public final class PrefCacheKeys extends BaseCacheKeys {
    private static final String prefKey = ResourceKeys.getString("");

    public PrefCacheKeys(Context context) {
        super(context);
    }

    @Override
    public String getCacheKey() {
        return this.getValue(prefKey);
    }
}
