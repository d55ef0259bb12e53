/*
 * Refreshes the app's widgets through WidgetManager each time it is started, then stops itself. It
 * takes no bindings.
 */
package com.cf.balalaper.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.WidgetManager;

/** Started after a sign-in: brings the app's widgets up to date, then stops. */
public class PaperWidgetService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WidgetManager.INSTANCE.refresh();
        // stopSelf with startId stops the service only if no newer start request has arrived since
        // this one.
        stopSelf(startId);
        // If the process is killed, the system does not restart the service for this request.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to the service.
        return null;
    }
}
