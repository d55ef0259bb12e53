/*
 * A thin static pass-through that sends every call to the app's Analytics.
 */
package unnamed;

/** The delegate's event tracking, handed on to the app's analytics. */
public final class AnalyticsTracker {
    public static void track(String event, String value) {
        Analytics.track(event, value);
    }
}
