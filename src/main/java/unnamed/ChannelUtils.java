/*
 * Reads the "CHANNEL" entry from the app's manifest meta-data.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The distribution channel: the manifest's meta-data "CHANNEL", "" when there is none. */
public final class ChannelUtils {
    public static String getChannel(Application application) {
        try {
            Bundle data = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? "" : data.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up. If it is not found, the channel is empty like
            // any other missing case.
            return "";
        }
    }
}
