/*
 * A Robolectric smoke test of app launch. It starts the fake backend, points NetClient at it and
 * checks that the manifest's launch intent targets PaperSettingsActivity. It then runs that
 * activity through setup and waits until the home grid has items. It asserts that the resumed page
 * is FakeHomeFragment with four banner entries. The server is stopped in finally even when an
 * assertion fails.
 */
package com.beckonandroid.server.ctseligib.a

import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.quavetix.wallpaper.home.FakeHomeFragment
import com.telravik.tool.network.NetClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Host
import unnamed.PaperSettingsActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsOnTheHomePage() {
        val server = BackendServer.start(0)
        NetClient.baseUrl = server.url()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(PaperSettingsActivity::class.java.name, launch.component!!.className)
            val activity = Robolectric.buildActivity(PaperSettingsActivity::class.java, launch).setup().get()
            val banner = activity.findViewById<RecyclerView>(R.id.rv_banner)
            val grid = activity.findViewById<RecyclerView>(R.id.rv_list)
            Host.waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
            // Only the page on screen is resumed under the pager's behavior, so the first resumed
            // fragment is the one shown.
            val home = activity.supportFragmentManager.fragments.first { it.isResumed }
            assertTrue(home is FakeHomeFragment)
            assertEquals(4, banner.adapter!!.itemCount)
            assertTrue(grid.adapter!!.itemCount > 0)
        } finally {
            server.stop()
        }
    }
}
