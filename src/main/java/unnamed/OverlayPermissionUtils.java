/*
 * Answers the draw-over-other-apps question. Below API 23 the short-circuit skips
 * Settings.canDrawOverlays, which those levels lack.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermissionUtils {
    private OverlayPermissionUtils() {
    }

    /** Whether the app may draw over other apps (always before Android 6). */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
