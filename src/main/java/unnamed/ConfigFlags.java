/*
 * Each flag is stored in preferences under its own key through PrefsHelper.
 */
package unnamed;

/**
 * Membership flags. VIP is set by nothing in the app (the billing side is not part of it), so it
 * stays off unless a test sets it; ads are off only for VIP.
 */
public final class ConfigFlags {
    private static final String KEY_VIP = "KEY_IS_VIP";
    private static final String KEY_EXCHANGE_MEMBER = "KEY_EXCHANGE_MEMBER";
    private static final String KEY_VALID_END_TIME = "KEY_VALID_END_TIME";

    public static boolean isVip() {
        return PrefsHelper.getBoolean(KEY_VIP);
    }

    public static void setVip(boolean vip) {
        PrefsHelper.putBoolean(KEY_VIP, vip);
    }

    public static boolean isAdDisabled() {
        // Exchange membership has no effect on ads.
        return isVip();
    }

    public static boolean isEnabled() {
        // This reads the exchange-member flag, not VIP.
        return PrefsHelper.getBoolean(KEY_EXCHANGE_MEMBER);
    }

    public static void setExchangeMember(boolean member) {
        PrefsHelper.putBoolean(KEY_EXCHANGE_MEMBER, member);
    }

    public static void setValidEndTime(long time) {
        // The time is stored as the decimal text of the long; for example, 42 is stored as "42".
        PrefsHelper.putString(KEY_VALID_END_TIME, String.valueOf(time));
    }
}
