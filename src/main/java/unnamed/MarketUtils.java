/*
 * Delegates entirely to ChannelUtils, so the channel is whatever that class reads.
 */
package unnamed;

import android.app.Application;

/** The market the app was installed from is its distribution channel. */
public final class MarketUtils {
    public static String getChannel(Application application) {
        return ChannelUtils.getChannel(application);
    }
}
