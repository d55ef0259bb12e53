/*
 * Returns the device's ANDROID_ID from the secure system settings.
 */
package unnamed;

import android.app.Application;
import android.provider.Settings;

public final class DeviceInfo {
    public static String getDeviceId(Application application) {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
