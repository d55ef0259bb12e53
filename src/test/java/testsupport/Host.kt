/*
 * Helpers the Robolectric tests share: idle runs the main looper's pending tasks, waitFor repeats
 * short sleeps and idles until a condition holds or ten seconds pass, and routeToThisApp
 * overwrites the router's static context by reflection.
 */
package testsupport

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share of the Robolectric host. */
object Host {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (10 s at most), for answers from background threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done())
    }

    /** The router keeps the Application of the first test that started it: point it at this test's. */
    fun routeToThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
}
