/*
 * Every public method turns its arguments into alternating key/value pairs for send. send packs
 * the pairs into a JSONObject and passes it to the analytics SDK under the event name.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's events, handed on to the analytics SDK as an event name with its properties. */
public final class Analytics {
    private static void send(String event, Object... keysAndValues) {
        JSONObject properties = new JSONObject();
        try {
            // Reads pairs only, so an odd trailing key is dropped; with 5 arguments, indexes 0–3
            // are used and index 4 is ignored.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                properties.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException ignored) {
            // a null key: the event goes without it
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void track(String event, String value) {
        send(event, "value", value);
    }

    public static void trackEvent(String page, String action) {
        // Here the page itself is the event name and the action is its only property.
        send(page, "action", action);
    }

    public static void trackPageShow(String page, String source) {
        send("page_show", "page", page, "source", source);
    }

    public static void trackClick(String page, String element) {
        send("click", "page", page, "element", element);
    }

    public static void trackClick(String page, String element, String extra) {
        send("click", "page", page, "element", element, "extra", extra);
    }

    public static void trackPermission(String permission, String state) {
        send("permission", "permission", permission, "state", state);
    }

    public static void trackDialogClick(String dialog, String button) {
        send("dialog_click", "dialog", dialog, "button", button);
    }

    /**
     * The ids are passed as objects, so a number stays a number in the properties.
     */
    public static void trackWallpaperEvent(String event, Object sourceId, Object id) {
        send(event, "source_id", sourceId, "id", id);
    }
}
