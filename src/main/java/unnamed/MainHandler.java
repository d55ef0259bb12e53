/*
 * Static helpers over one main-looper Handler and one cached thread pool. post and postDelayed
 * always queue the work. runOnUiThread runs it inline when already on the main thread.
 * runInBackground hands it to a pooled thread that is reused or created as needed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread, now or later, or on a background thread. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }

    public static void runOnUiThread(Runnable r) {
        if (MainThreadUtils.isMainThread()) {
            // An inline run finishes before this method returns, while a post from another thread
            // returns at once.
            r.run();
        } else {
            HANDLER.post(r);
        }
    }

    public static void runInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }
}
