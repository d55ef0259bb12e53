// Stand-in for the Sensors analytics SDK (not served by any registry): the app's events are
// accepted and dropped; nothing is sent anywhere.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
    }
}
