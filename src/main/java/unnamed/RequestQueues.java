/*
 * Lazily creates one RequestQueue on the first call, tied to the application context rather than
 * the caller's. The method is synchronized, so concurrent first calls share a single queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley queue. */
public final class RequestQueues {
    private static RequestQueue queue;

    private RequestQueues() {}

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
