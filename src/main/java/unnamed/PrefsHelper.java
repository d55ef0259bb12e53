/*
 * Static accessors over the wallpaper_prefs file, looked up on every call through Utils.getApp(),
 * so Utils must be initialized before first use. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's key-value settings; a missing key reads as 0, false or null. */
public final class PrefsHelper {
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
