// Stand-in for the Sensors analytics SDK's click hook: it records nothing and returns.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public final class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
