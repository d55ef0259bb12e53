/*
 * Wraps one private SharedPreferences file chosen by name at construction. getString yields null
 * for a missing key, and putString writes through apply().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of strings. */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
