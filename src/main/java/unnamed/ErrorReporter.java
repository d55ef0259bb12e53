/*
 * Sends messages to logcat at error level under a fixed tag.
 */
package unnamed;

import android.util.Log;

/** Sink for playback errors that need no user message. */
public final class ErrorReporter {
    /**
     * Only static use; no instances are made.
     */
    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }
}
