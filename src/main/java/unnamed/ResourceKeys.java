/*
 * All three methods are identities that return their argument as it is, null included, so swapping
 * one for another changes nothing.
 */
package unnamed;

/**
 * The app's hidden strings. Every call site passes an already hidden (here: empty) text; these
 * hand it back unchanged and decode nothing.
 */
public final class ResourceKeys {
    public static String get(String key) {
        return key;
    }

    public static String getString(String key) {
        return key;
    }

    public static String decode(String key) {
        return key;
    }
}
