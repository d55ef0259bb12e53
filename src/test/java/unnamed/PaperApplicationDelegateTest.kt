package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import com.cf.balalaper.widget.PaperWidgetService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaperApplicationDelegateTest {
    @Test
    fun signInRefreshesTheWidgetsAndASilentFailureSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        val widget = AppWidgetProviderInfo().apply { provider = ComponentName(app, "PaperWidget") }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, widget)
        val delegate = PaperApplicationDelegate()
        delegate.onAppStart(app)

        LoginState.signIn(app)
        assertEquals(PaperWidgetService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val update = shadowOf(app).broadcastIntents.single { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(widget.provider, update.component)
        assertArrayEquals(intArrayOf(7), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))

        delegate.onLoginResult(app, true, "network", false, null) // an error keeps the session
        assertTrue(LoginState.isLoggedIn())
        delegate.onLoginResult(app, false, null, false, null)
        assertFalse(LoginState.isLoggedIn())
    }
}
