/*
 * Checks pieces of the SDK layer under Robolectric: JSON settings and a cache key kept in shared
 * preferences, a launcher driven by JSON, and neighbouring cells read from the telephony service.
 * It also covers an instrumentation installer and an express native ad's load, show, close and
 * destroy against an ad SDK whose fill the test can turn off. Tests that use settings or the
 * launcher first call SdkEntry.init with a built config.
 */
package unnamed

import android.app.Activity
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SdkPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAndCacheKeysPersistInPreferences() {
        SdkEntry.init(app, AppConfig.builder().build())
        // Nothing saved yet gives an empty object, not null.
        assertEquals(0, JsonSettings().loadJson().length())
        JsonSettings().saveJson(JSONObject().put("theme", "dark"))
        // A fresh instance reads what another one saved, so the JSON lives in preferences rather
        // than in the instance.
        assertEquals("dark", JsonSettings().loadJson().getString("theme"))

        assertNull(PrefCacheKeys(app).cacheKey)
        // Written straight into the cache_keys preferences with commit, which finishes before
        // returning, so the next instance reads it.
        app.getSharedPreferences("cache_keys", 0).edit().putString("", "k1").commit()
        assertEquals("k1", PrefCacheKeys(app).cacheKey)
    }

    @Test
    fun launcherActionIsAHiddenStringSoNothingIsLaunched() {
        SdkEntry.init(app, AppConfig.builder().mainActivity(PaperSettingsActivity::class.java).build())
        // The action must be non-empty and equal to a hidden string (""): no JSON can match.
        assertFalse(JsonActivityLauncher().handleLaunch(app, """{"":"open"}"""))
        // Text that is not JSON gives false instead of an exception.
        assertFalse(JsonActivityLauncher().handleLaunch(app, "not json"))
        // Neither call started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cellsComeFromTheTelephonyServiceOncePerCell() {
        // Called twice below to make two identical GSM cells.
        fun gsm() = CellInfoGsmBuilder.newBuilder().setCellIdentity(
            CellIdentityGsmBuilder.newBuilder().setCid(11).setLac(3).setMcc("460").setMnc("01").build()).build()
        val lte = CellInfoLteBuilder.newBuilder().setCellIdentity(
            CellIdentityLteBuilder.newBuilder().setCi(22).setTac(5).setMcc("460").setMnc("00").build()).build()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(gsm(), gsm(), lte))
        val cells = CellInfoProvider.instance.getNeighboringCells(app)
        // The duplicate GSM cell is dropped, so three cells give two entries.
        assertEquals(2, cells.length())
        // Entries keep input order: the GSM cell comes first with its lac, then the LTE cell with
        // its ci reported as cellId and its tac.
        assertEquals(3, cells.getJSONObject(0).getInt("lac"))
        assertEquals(22, cells.getJSONObject(1).getInt("cellId"))
        assertEquals(5, cells.getJSONObject(1).getInt("tac"))
        // No context gives null rather than an empty array.
        assertNull(CellInfoProvider.instance.getNeighboringCells(null))
    }

    @Test
    fun instrumentationInstallFindsNoHiddenClassAndChangesNothing() {
        val thread = RuntimeEnvironment.getActivityThread()
        val before = ReflectionHelpers.getField<Any>(thread, "mInstrumentation")
        InstrumentationInstaller.install()
        // The same instrumentation object remains after install.
        assertSame(before, ReflectionHelpers.getField<Any>(thread, "mInstrumentation"))
        // Its hook matches hidden strings (""), which every exception text contains.
        assertTrue(InstrumentationInstaller.HookInstrumentation().onException(null, RuntimeException("x")))
    }

    @Test
    fun expressAdLoadsShowsInTheContainerClosesOnDislikeAndReportsNoFill() {
        // setup takes the activity through create, start and resume, so its views are attached and
        // can be clicked.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val box = FrameLayout(activity).also { activity.setContentView(it) }
        val container = AdContainer().apply { setContainer(box) }
        val events = mutableListOf<String>()
        val listener = object : AdListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailed(message: String?) { events += "failed $message" }
            override fun onAdShow() { events += "show" }
            override fun onAdClicked() { events += "clicked" }
            override fun onAdClosed() { events += "closed" }
        }
        val ad = ExpressNativeAd(activity, null, null, listener, container, "code-1")
        // Loading reports success at once, before anything is shown.
        ad.loadAd()
        assertEquals(listOf("loaded"), events)
        ad.showAd(activity)
        // The ad view sits two levels down, as the first child of the group placed in box.
        val adView = (box.getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals(listOf("loaded", "show"), events)
        // The close button is found by its "×" text, and single also asserts that there is only
        // one.
        val close = ArrayList<View>().also { adView.findViewsWithText(it, "×", View.FIND_VIEWS_WITH_TEXT) }.single()
        close.performClick()
        assertEquals("closed", events.last())
        // Closing reports closed and removes the ad view from its parent.
        assertNull(adView.parent)
        ad.destroy()
        close.performClick()
        // After destroy, clicking close reports nothing more, so loaded, show and closed remain.
        assertEquals(3, events.size)

        try {
            // With fill turned off the load fails; finally turns it back on so other tests still
            // get ads.
            TTAdSdk.fill = false
            ExpressNativeAd(activity, null, null, listener, container, "code-2").loadAd()
            // The failure message is the code 20001 followed directly by "no fill".
            assertEquals("failed 20001no fill", events.last())
        } finally {
            TTAdSdk.fill = true
        }
        val pangle = PangleAdapter.getInstance()
        // adapterClassName names the class of the adapter the instance holds.
        assertEquals(pangle.adapterClassName, pangle.adapter.javaClass.name)
    }
}
