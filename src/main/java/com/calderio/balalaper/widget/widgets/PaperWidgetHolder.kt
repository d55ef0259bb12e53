/*
 * Builds the app's widget as RemoteViews: the app name as title, a 48dp placeholder image in a
 * fixed colour with 8dp corners, and a click action on the whole widget. The views are handed to
 * the callback together with the current time.
 */
package com.calderio.balalaper.widget.widgets

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import com.beckonandroid.server.ctseligib.a.R
import unnamed.DensityUtils

/** The app's widget: its name under a placeholder image; a tap opens the app's launcher. */
open class PaperWidgetHolder(context: Context) : WidgetViewHolder(context, "paper") {

    override fun getDefaultLayoutId(): Int {
        return R.layout.widget_paper
    }

    override fun loadRemoteViews(gridId: String, callback: (Int, Long, RemoteViews) -> Unit) {
        val remoteViews = RemoteViews(context.packageName, getDefaultLayoutId())
        setRemoteTextView(remoteViews, R.id.tv_widget_title, getString(R.string.app_name))
        // Converts 48dp to pixels once and uses it for both width and height, so the image is
        // square.
        val size = DensityUtils.dpToPx(48f)
        // A null image source, so the placeholder colour fills the image slot. The last argument
        // is the 8dp corner radius in pixels.
        setRemoteImageOrPlaceholder(remoteViews, R.id.iv_widget_image, null, Color.parseColor("#DA50F2"),
            size, size, DensityUtils.dpToPx(8f).toFloat())
        // Sets the click target on the widget root, built from the app's own package name and the
        // holder's selectionPosition.
        setRemoteClickIntent(context, remoteViews, R.id.widget_root, 0, context.packageName, selectionPosition)
        // Returns the same selectionPosition used for the click intent, together with the build
        // time in milliseconds.
        callback.invoke(selectionPosition, System.currentTimeMillis(), remoteViews)
    }
}
