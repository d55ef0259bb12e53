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
import unnamed.TripleCallback
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetViewHolderTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A grid widget: a title and an icon, with a placeholder while the icon is missing. */
    class GridHolder(context: Context, override val isAsync: Boolean) : WidgetViewHolder(context, "grid") {
        fun views(title: String) = RemoteViews(context.packageName, android.R.layout.activity_list_item).also {
            setRemoteTextView(it, android.R.id.text1, title)
            setRemoteImageOrPlaceholder(it, android.R.id.icon, null, Color.RED, 8, 6, 3f)
        }

        override fun loadRemoteViews(gridId: String, callback: TripleCallback<Int, Long, RemoteViews>) =
            callback.invoke(1, 2L, views(gridId))

        override fun onWidgetLoad(gridId: String, enabled: Boolean, position: Int?, widgetType: WidgetType,
                                  callback: TripleCallback<Int, Long, RemoteViews?>) {
            thread { callback.invoke(position ?: -1, 0L, views(gridId)) }
        }
    }

    @Test
    fun syncConfigAnswersBeforeReturning() {
        val holder = GridHolder(app, false)
        var index = 0
        holder.applyConfig(WidgetConfig("g", true, true, 3)) { i, _, _ -> index = i }
        assertEquals(1, index)
        assertTrue(holder.isEnabled && holder.optionalFlagValue)
        assertEquals(3, holder.selectionPosition)
    }

    @Test
    fun asyncConfigAnswersOnTheMainThread() {
        val holder = GridHolder(app, true)
        var got: Pair<Int, Boolean>? = null
        holder.applyConfig(WidgetConfig("g", false)) { i, _, _ -> got = i to (Looper.myLooper() == Looper.getMainLooper()) }
        val end = System.currentTimeMillis() + 5000
        while (got == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(-1 to true, got) // the raw null position reaches the loader
        assertEquals(0, holder.selectionPosition)
    }

    @Test
    fun loadViewIntoAppliesTheRemoteViews() {
        var view: View? = null
        GridHolder(app, false).loadViewInto("Grid 1", FrameLayout(app)) { view = it }
        assertEquals("Grid 1", view!!.findViewById<TextView>(android.R.id.text1).text.toString())
        val icon = (view!!.findViewById<ImageView>(android.R.id.icon).drawable as BitmapDrawable).bitmap
        assertEquals(8 to 6, icon.width to icon.height)
        assertEquals(Color.RED, icon.getPixel(4, 3))
        assertTrue(Color.alpha(icon.getPixel(0, 0)) < 128) // rounded corner
    }

    @Test
    fun launchIntentAndTint() {
        val holder = GridHolder(app, false)
        assertNull(holder.buildLaunchIntent(app, app.packageName, null, 5))
        val launch = shadowOf(holder.buildLaunchIntent(app, app.packageName, 2, 5))
        assertEquals(2 * 256 + 5, launch.requestCode)
        assertEquals(PaperSettingsActivity::class.java.name, launch.savedIntent.component!!.className)

        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.BLUE) }
        val tinted = holder.tintBitmap(bitmap, Color.GREEN)!!
        assertEquals(listOf(Color.GREEN, 0), listOf(tinted.getPixel(0, 0), tinted.getPixel(1, 0)))
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
    }
}
