/*
 * Builds small library pieces directly and asserts on what they produce, one test per area. The
 * areas are a future that gathers other futures into a list, a task that shows a decoded bitmap
 * only while its view still waits for that key, primitive iterators that map and reduce, and
 * primitive default values. The rest cover scheduling helpers, an ordering of tagged views,
 * animation, paint, density, thread and header helpers, and the hooks of a GL renderer. The tests
 * share only the application context and run on Robolectric's main thread.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.bytedance.applog.u0
import com.annimon.stream.function.ToIntFunction
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.SettableFuture
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clearing the protected view reference makes the wrapper look as if its ImageView had been
     * garbage collected, which the last display task below must notice.
     */
    private class Aware(view: ImageView) : ImageViewAware(view) {
        fun collect() = viewRef.clear()
    }

    @Test
    fun collectionFutureListsValuesInOrderFailsOrLeavesNulls() {
        val a = SettableFuture.create<String>()
        val b = SettableFuture.create<String>()
        // The boolean asks for every input to succeed, and the list is ready only once all inputs
        // are done.
        val all = CollectionFuture.ListCollectionFuture<String>(ImmutableList.of(a, b), true)
        b.set("b")
        // b alone is not enough; the result still waits for a.
        assertFalse(all.isDone)
        a.set("a")
        // Values come in the order of the input list, not the order in which they completed.
        assertEquals(listOf("a", "b"), all.get())

        val c = SettableFuture.create<String>()
        val strict = CollectionFuture.ListCollectionFuture<String>(ImmutableList.of(c, SettableFuture.create<String>()), true)
        c.setException(IOException("down"))
        // With success required, one failure fails the whole future with the same cause, even
        // though the second input never completes.
        assertTrue(assertThrows(ExecutionException::class.java) { strict.get() }.cause is IOException)

        val d = SettableFuture.create<String>()
        val e = SettableFuture.create<String>()
        val lenient = CollectionFuture.ListCollectionFuture<String>(ImmutableList.of(d, e), false)
        d.setException(IOException("down"))
        e.set("e")
        // Without that requirement, a failed input leaves null in its slot: a failed d and an "e"
        // give [null, "e"].
        assertEquals(listOf(null, "e"), lenient.get())

        val g = SettableFuture.create<String>()
        CollectionFuture.ListCollectionFuture<String>(ImmutableList.of(g), true).cancel(true)
        // Cancelling the gathered future cancels its inputs too.
        assertTrue(g.isCancelled)
    }

    @Test
    fun displayBitmapTaskDisplaysOrCancelsWhenTheViewIsReusedOrCollected() {
        val events = mutableListOf<String>()
        val listener = object : SimpleImageLoadingListener() {
            override fun onLoadingComplete(uri: String?, view: View?, image: Bitmap?) { events += "complete" }
            override fun onLoadingCancelled(uri: String?, view: View?) { events += "cancelled" }
        }
        val view = ImageView(app)
        val aware = Aware(view)
        // The engine records which memory-cache key each view is waiting for, and a task displays
        // only while its key is still the recorded one.
        val engine = ImageLoaderEngine()
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val options = DisplayImageOptions.Builder().displayer(SimpleBitmapDisplayer()).build()
        fun task(key: String) = DisplayBitmapTask(bitmap, ImageLoadingInfo("u", aware, key, options, listener), engine, LoadedFrom.NETWORK)

        engine.prepareDisplayTask(aware, "k1")
        // The keys match, so the bitmap is set on the view and the engine then forgets the key.
        task("k1").run()
        assertSame(bitmap, (view.drawable as BitmapDrawable).bitmap)
        assertNull(engine.getLoadingKey(aware))
        // Cleared so that the later cancelled tasks can be seen to show nothing.
        view.setImageDrawable(null)
        engine.prepareDisplayTask(aware, "k2")
        // The view now waits for k2, so this stale k1 task is cancelled.
        task("k1").run()
        aware.collect()
        // The key matches, but the view is gone, so this task is cancelled as well.
        task("k2").run()
        assertNull(view.drawable)
        assertEquals(listOf("complete", "cancelled", "cancelled"), events)
    }

    @Test
    fun iteratorsMapConsumeAndReduce() {
        val seen = mutableListOf<Int>()
        val words = listOf("a", "bbb").iterator()
        // The inner iterator maps each string to its length, and the outer one hands every value
        // to the consumer as it passes through, so seen fills in step with the output.
        val lengths = ConsumingIntIterator(ObjectToIntIterator(words, ToIntFunction<String> { it.length })) { seen += it }
        assertEquals(listOf(1, 3), lengths.asSequence().toList())
        assertEquals(listOf(1, 3), seen)
        val longs = ObjectToLongIterator(listOf("5", "70").iterator()) { it.toLong() }
        assertEquals(listOf(5L, 70L), longs.asSequence().toList())
        // Each step yields the running total: 1, then 1 + 2 = 3, then 3 + 3 = 6.
        val sums = ReducingLongAdvancer(ObjectToLongIterator(listOf(1L, 2L, 3L).iterator()) { it }) { x, y -> x + y }
        assertEquals(listOf(1L, 3L, 6L), sums.asSequence().toList())
        // Once the input is used up, asking for another value throws.
        assertThrows(NoSuchElementException::class.java) { sums.nextLong() }
    }

    @Test
    fun primitiveDefaultsAreTheJvmDefaults() {
        for (type in listOf(Boolean::class, Char::class, Byte::class, Short::class, Int::class, Long::class, Float::class, Double::class)) {
            val primitive = type.javaPrimitiveType!!
            // A new one-element array of a primitive type holds the JVM default (false, zero or
            // the zero char), boxed here by Array.get, so it is what defaultValue must return.
            assertEquals(java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(primitive, 1), 0), PrimitiveDefaults.defaultValue(primitive))
        }
        // A wrapper class is not primitive and so has no default.
        assertNull(PrimitiveDefaults.defaultValue(Integer::class.java))
        assertThrows(NullPointerException::class.java) { PrimitiveDefaults.defaultValue<Any>(null) }
    }

    @Test
    fun scheduleExtensionsRunOnTheExecutor() {
        val exec = ScheduledThreadPoolExecutor(2)
        try {
            assertEquals("v", ScheduleExtensions.scheduleCallable(exec, Callable { "v" }, 10, MILLISECONDS).get(5, SECONDS))
            val once = CountDownLatch(1)
            ScheduleExtensions.scheduleRunnable(exec, { once.countDown() }, 10, MILLISECONDS)
            val rate = CountDownLatch(3)
            // The initial delay is zero and the period 5 ms; each latch of three needs at least
            // three runs.
            val atRate = ScheduleExtensions.scheduleAtFixedRate(exec, { rate.countDown() }, 0, 5, MILLISECONDS)
            val delayed = CountDownLatch(3)
            val withDelay = ScheduleExtensions.scheduleWithFixedDelay(exec, { delayed.countDown() }, 0, 5, MILLISECONDS)
            assertTrue(once.await(5, SECONDS) && rate.await(5, SECONDS) && delayed.await(5, SECONDS))
            // cancel returns true only for a task not yet done, and a periodic task never finishes
            // on its own.
            assertTrue(atRate.cancel(false) && withDelay.cancel(false))
        } finally {
            // shutdownNow also stops the periodic tasks when an assertion fails.
            exec.shutdownNow()
        }
    }

    @Test
    fun viewTagComparatorPutsHighPriorityThenSmallAreaFirst() {
        fun tagged(priority: Int, side: Int) = View(app).apply {
            // The tag carries the priority and a square size whose area the comparator uses.
            tag = ViewTag().also { it.priority = priority; it.width = side; it.height = side }
        }
        val low = tagged(0, 1)
        val big = tagged(1, 10)
        val small = tagged(1, 2)
        val top = tagged(5, 50)
        @Suppress("UNCHECKED_CAST")
        val sorted = listOf(low, big, top, small).sortedWith(ViewTagComparator(u0()) as Comparator<View>)
        // Higher priority comes first (top, 5). Within priority 1 the smaller area comes first
        // (small, 4, before big, 100), and priority 0 comes last.
        assertEquals(listOf(top, small, big, low), sorted)
    }

    @Test
    fun viewAndDrawingHelpers() {
        val view = View(app)
        val fade = AlphaAnimation(0f, 1f)
        // The factory receives a context and returns the animation; the check inside shows the
        // context belongs to the application.
        val applier = AnimationApplier<String>({ context -> assertSame(app, context.applicationContext); fade })
        // The animation is set on the view even though the call returns false.
        assertFalse(applier.applyAnimation("r", { view }))
        assertSame(fade, view.animation)
        assertFalse(applier.applyAnimation("r", { null }))

        val drawable = object : BasePaintDrawable() {
            override fun draw(canvas: Canvas) = canvas.drawRect(bounds, paint)
        }
        assertEquals(Paint.Style.FILL, drawable.paint.style)
        drawable.setColor(Color.RED)
        // Set through the drawable, the alpha lands on the shared paint.
        drawable.alpha = 0x80
        assertEquals(0x80, drawable.paint.alpha)
        // Masking with 0xFFFFFF drops the alpha byte, which the line above changed, and leaves the
        // red channel of Color.RED.
        assertEquals(0xFF0000, drawable.paint.color and 0xFFFFFF)
        val filter = ColorMatrixColorFilter(FloatArray(20))
        drawable.colorFilter = filter
        assertSame(filter, drawable.paint.colorFilter)

        val density = Resources.getSystem().displayMetrics.density
        // Converting 48 dp to pixels and back gives 48.
        assertEquals(48, DensityUtils.pxToDp(DensityUtils.dpToPx(48f).toFloat()))
        // Half a dp rounds up to 1 and 0.49 dp rounds down to 0, so pxToDp rounds to the nearest
        // whole dp.
        assertEquals(1, DensityUtils.pxToDp(density * 0.5f))
        assertEquals(0, DensityUtils.pxToDp(density * 0.49f))

        assertTrue(MainThreadUtils.isMainThread())
        var onMain = true
        // join before the read makes the other thread's write visible here.
        Thread { onMain = MainThreadUtils.isMainThread() }.apply { start(); join() }
        assertFalse(onMain)

        val headers = NoHeaderProvider().getHeaders("http://127.0.0.1/")
        headers["k"] = "v"
        // A map changed after one call does not show up in the headers from a new provider.
        assertTrue(NoHeaderProvider().getHeaders("http://127.0.0.1/").isEmpty())
    }

    @Test
    fun rendererSubclassGetsItsHooks() {
        val calls = mutableListOf<String>()
        // The subclass records each hook it reaches, so the final list shows which calls got
        // through.
        val renderer: AbstractRenderer = object : AbstractRenderer(app) {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}
            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = onResize(width, height)
            override fun onDrawFrame(gl: GL10?) {}
            override fun onResize(width: Int, height: Int) { calls += "resize $width" }
            override fun onScroll(dx: Float, dy: Float) { calls += "scroll $dx" }
            override fun onPointerAction(action: Int, x: Int, y: Int) { if (interactive) calls += "pointer $action" }
            override fun onInput(videoPlayer: VideoPlayer) { calls += "input" }
        }
        renderer.onSurfaceChanged(null, 64, 32)
        renderer.onScroll(2f, 0f)
        // The renderer is not interactive yet, so the subclass drops this pointer action.
        renderer.onPointerAction(1, 0, 0)
        renderer.setInteractive(true)
        renderer.onPointerAction(1, 0, 0)
        // The expected list shows that this down event adds no entry.
        renderer.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        renderer.onInput(object : VideoPlayer {})
        assertEquals(listOf("resize 64", "scroll 2.0", "pointer 1", "input"), calls)
    }
}
