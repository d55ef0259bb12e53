/*
 * Subclasses implement the single check-and-act step for a launch url.
 */
package unnamed;

import android.content.Context;

/** Handles a launch request; true when it was this handler's. */
public abstract class UrlHandler {
    public abstract boolean handleLaunch(Context context, String url);
}
