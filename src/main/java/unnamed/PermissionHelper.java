/*
 * Stores one epoch-millisecond timestamp per permission name in the permission_request preferences
 * file. saveRequestTime overwrites the stored time and getRequestTime reads it.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/** When each permission was last requested (0 = never). */
public final class PermissionHelper {
    private static SPUtils prefs() {
        return SPUtils.getInstance("permission_request");
    }

    public static long getRequestTime(String permission) {
        return prefs().getLong(permission, 0L);
    }

    public static void saveRequestTime(String permission) {
        prefs().put(permission, System.currentTimeMillis());
    }
}
