package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    private static float density = 1.0f;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float pxValue) {
        return (int) ((pxValue / density) + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return (int) ((density * dpValue) + 0.5f);
    }
}
