/*
 * Reads the debuggable flag once in init and caches it.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

/** Debug switch of the app's SDK calls: on when the app that the provider gives is debuggable. */
public final class DebugConfig {
    private static boolean debug;

    public static void init(ContextProvider provider) {
        // init must run after ContextProvider has a context, because it reads that context's
        // application info.
        debug = (provider.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        // False until init has run.
        return debug;
    }
}
