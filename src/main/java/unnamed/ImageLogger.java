package unnamed;

import com.nostra13.universalimageloader.utils.L;

/** The image loader's debug log (UIL's). */
public final class ImageLogger {
    private ImageLogger() {}

    public static void debug(String message, Object... args) {
        L.d(message, args);
    }
}
