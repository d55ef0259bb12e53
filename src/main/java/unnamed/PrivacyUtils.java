/*
 * Each switch is one boolean key in PrefsHelper's file, so a key never written reads false.
 * isAccepted and isAgreed read the same key. Each of the five style keys is read on its own, so
 * callers decide what happens when several or none are true.
 */
package unnamed;

/** Privacy and skin switches of the app, read from its settings (all off until set). */
public final class PrivacyUtils {
    public static boolean isAuditMode() {
        return PrefsHelper.getBoolean("KEY_AUDIT_MODE");
    }

    public static boolean isPureMode() {
        return PrefsHelper.getBoolean("KEY_PURE_MODE");
    }

    public static boolean isAgreed() {
        return PrefsHelper.getBoolean("KEY_PRIVACY_AGREED");
    }

    public static boolean isAccepted() {
        return isAgreed();
    }

    public static boolean isAllowed() {
        return PrefsHelper.getBoolean("KEY_PRIVACY_ALLOWED");
    }

    public static boolean isDefaultStyle() {
        return PrefsHelper.getBoolean("KEY_STYLE_DEFAULT");
    }

    public static boolean isBlackStyle() {
        return PrefsHelper.getBoolean("KEY_STYLE_BLACK");
    }

    public static boolean isWhiteStyle() {
        return PrefsHelper.getBoolean("KEY_STYLE_WHITE");
    }

    public static boolean isBlueStyle() {
        return PrefsHelper.getBoolean("KEY_STYLE_BLUE");
    }

    public static boolean isGreenStyle() {
        return PrefsHelper.getBoolean("KEY_STYLE_GREEN");
    }
}
