/*
 * Both flags come from the debuggable bit of the app that the utility library holds.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/** Build flags: a debuggable build is a debug build, any other is production. */
public final class FeatureFlags {
    public static boolean isDebug() {
        // The bit is read again on every call, unlike DebugConfig, which caches it in init.
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isProduction() {
        return !isDebug();
    }
}
