/*
 * An eagerly created process-wide singleton. The delegate stores the context here, and DebugConfig
 * reads it.
 */
package unnamed;

import android.content.Context;

/** Holds the application context that the delegate is given. */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();
    private Context context;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Null until the delegate's onAppCreate or onAppStart has run.
        return context;
    }

    void setContext(Context value) {
        // Only the application context is kept, so an Activity passed in is never held.
        context = value.getApplicationContext();
    }
}
