/*
 * Broadcasts ACTION_APPWIDGET_UPDATE to each widget provider of this package. Each broadcast
 * targets that provider's component and carries every widget id it currently has, so the
 * provider's update handling runs for all its instances.
 */
package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/** Asks each of the app's widget providers to update all its widgets. */
public final class WidgetManager {
    public static final WidgetManager INSTANCE = new WidgetManager();

    public void refresh() {
        Application app = Utils.getApp();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // The installed providers cover every app, and this package check keeps only this
            // app's own.
            if (info.provider.getPackageName().equals(app.getPackageName())) {
                app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)));
            }
        }
    }
}
