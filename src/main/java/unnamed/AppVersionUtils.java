/*
 * Reads two stored flags, takes audit mode from PrivacyUtils and gets the version name from the
 * utility library.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

/** Version switches of the app, read from its settings, and its version name. */
public final class AppVersionUtils {
    public static boolean isEnabled() {
        return PrefsHelper.getBoolean("KEY_VERSION_ENABLED");
    }

    public static boolean isSupportedVersion() {
        return PrefsHelper.getBoolean("KEY_VERSION_SUPPORTED");
    }

    public static boolean isAuditMode() {
        // Unlike the two flags above, this is not read from a stored key.
        return PrivacyUtils.isAuditMode();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
