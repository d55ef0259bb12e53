/*
 * Refreshes every widget instance the system asks for. One PaperWidgetHolder builds the views for
 * each id, and the finished RemoteViews go back to the AppWidgetManager.
 */
package com.calderio.balalaper.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.calderio.balalaper.widget.widgets.PaperWidgetHolder

/** The app's widget provider: each widget gets the views that [PaperWidgetHolder] builds. */
class PaperWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // One holder serves every id in this update.
        val holder = PaperWidgetHolder(context)
        for (id in appWidgetIds) {
            // Each config uses the widget id as its name and is enabled. The widget is updated
            // only when the callback delivers non-null views.
            holder.applyConfig(WidgetConfig(id.toString(), true)) { _, _, remoteViews ->
                if (remoteViews != null) appWidgetManager.updateAppWidget(id, remoteViews)
            }
        }
    }
}
