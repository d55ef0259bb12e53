package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/** Light or dark status bar icons; the pages call it under three names. */
public final class StatusBarHelper {
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }
}
