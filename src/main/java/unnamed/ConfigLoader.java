/*
 * Declares an enabled check and a config loader, both taking a Context.
 */
package unnamed;

import android.content.Context;

public interface ConfigLoader {

    public static class ConfigResult {
        public boolean enabled;
        public String name;
    }

    boolean isEnabled(Context context);

    ConfigResult loadConfig(Context context);
}
