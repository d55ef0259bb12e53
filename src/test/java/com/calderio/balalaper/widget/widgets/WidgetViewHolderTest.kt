/*
 * Robolectric tests with native graphics for PaperWidgetHolder. The first test checks that a
 * synchronous holder's applyConfig calls back before it returns and stores the enabled flag, the
 * optional flag and the selection. The second checks that an async subclass loading on its own
 * thread still delivers its callback on the main looper. The third checks that loadViewInto
 * produces a view with the app name and a 48-pixel rounded icon. The last checks that
 * buildLaunchIntent and tintBitmap give the exact values asserted. Each test builds its own holder
 * from the shared application.
 */
package com.calderio.balalaper.widget.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.beckonandroid.server.ctseligib.a.R
import com.calderio.balalaper.widget.provider.WidgetConfig
import com.calderio.balalaper.widget.provider.WidgetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.PaperSettingsActivity
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetViewHolderTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The app's holder on the async path: its own views, built on another thread. */
    class AsyncHolder(context: Context) : PaperWidgetHolder(context) {
        override val isAsync = true

        override fun onWidgetLoad(gridId: String, enabled: Boolean, position: Int?, widgetType: WidgetType,
                                  callback: (Int, Long, RemoteViews?) -> Unit) {
            // The loader's callback runs on this worker thread, so moving it to the main thread
            // must happen in PaperWidgetHolder, which the async test checks. position ?: -1 turns
            // a null selection into -1.
            thread { loadRemoteViews(gridId) { _, time, views -> callback.invoke(position ?: -1, time, views) } }
        }
    }

    @Test
    fun syncConfigAnswersBeforeReturning() {
        val holder = PaperWidgetHolder(app)
        var index = 0
        // The config carries grid id g, both flags true and position 3. The callback's first
        // argument is stored so the next line can compare it.
        holder.applyConfig(WidgetConfig("g", true, true, 3)) { i, _, _ -> index = i }
        // Asserted straight after the call with no looper idling, so the callback must already
        // have run.
        assertEquals(3, index)
        assertTrue(holder.isEnabled && holder.optionalFlagValue)
        assertEquals(3, holder.selectionPosition)
    }

    @Test
    fun asyncConfigAnswersOnTheMainThread() {
        val holder = AsyncHolder(app)
        var got: Pair<Int, Boolean>? = null
        // The config gives only the grid id and false, so no position is set. The pair records the
        // index and whether the callback ran on the main looper.
        holder.applyConfig(WidgetConfig("g", false)) { i, _, _ -> got = i to (Looper.myLooper() == Looper.getMainLooper()) }
        // Polls for up to five seconds, idling the main looper every 20 ms so that a result posted
        // from the worker thread gets delivered.
        val end = System.currentTimeMillis() + 5000
        while (got == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(-1 to true, got) // the raw null position reaches the loader
        // The holder keeps selection 0 for a null position, even though the loader saw -1.
        assertEquals(0, holder.selectionPosition)
    }

    @Test
    fun loadViewIntoAppliesTheRemoteViews() {
        var view: View? = null
        // The consumer receives the view built for grid Grid 1 inside the given FrameLayout
        // parent.
        PaperWidgetHolder(app).loadViewInto("Grid 1", FrameLayout(app)) { view = it }
        assertEquals(app.getString(R.string.app_name), view!!.findViewById<TextView>(R.id.tv_widget_title).text.toString())
        val icon = (view!!.findViewById<ImageView>(R.id.iv_widget_image).drawable as BitmapDrawable).bitmap
        assertEquals(48 to 48, icon.width to icon.height)
        // Centre pixel (24, 24) of the 48 × 48 icon carries the fill colour, while corner pixel
        // (0, 0) is mostly transparent.
        assertEquals(Color.parseColor("#DA50F2"), icon.getPixel(24, 24))
        assertTrue(Color.alpha(icon.getPixel(0, 0)) < 128) // rounded corner
    }

    @Test
    fun launchIntentAndTint() {
        val holder = PaperWidgetHolder(app)
        // A null position yields no PendingIntent at all.
        assertNull(holder.buildLaunchIntent(app, app.packageName, null, 5))
        val launch = shadowOf(holder.buildLaunchIntent(app, app.packageName, 2, 5))
        // For position 2 and 5 the expected request code is 2 * 256 + 5 = 517.
        assertEquals(2 * 256 + 5, launch.requestCode)
        assertEquals(PaperSettingsActivity::class.java.name, launch.savedIntent.component!!.className)

        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.BLUE) }
        val tinted = holder.tintBitmap(bitmap, Color.GREEN)!!
        // The opaque blue pixel becomes exactly green and the transparent one stays 0. The source
        // keeps its blue, so the tint lands on a new bitmap.
        assertEquals(listOf(Color.GREEN, 0), listOf(tinted.getPixel(0, 0), tinted.getPixel(1, 0)))
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
    }
}
