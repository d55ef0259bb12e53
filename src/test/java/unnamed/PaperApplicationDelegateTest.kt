/*
 * Follows a sign-in through the app's delegate, with one of the app's widgets already bound.
 * Signing in starts the widget service, and running that service's start command draws the widget
 * with the app's name as its title and a root that opens the settings activity when clicked. The
 * login results that follow either start the service again or, on a failure without an error, sign
 * out.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import com.beckonandroid.server.ctseligib.a.R
import com.calderio.balalaper.widget.provider.PaperWidgetProvider
import com.cf.balalaper.widget.PaperWidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Host

@RunWith(RobolectricTestRunner::class)
class PaperApplicationDelegateTest {
    @Test
    fun signInRefreshesTheWidgetsAndASilentFailureSignsOut() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // the user places the app's widget: bound, not yet drawn
        widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { provider = ComponentName(app, PaperWidgetProvider::class.java) })
        val delegate = PaperApplicationDelegate()
        delegate.onAppStart(app)

        LoginState.signIn(app)
        // Taking the started intent removes it from Robolectric's record, so later checks see only
        // newer starts.
        val started = shadowOf(app).nextStartedService
        assertEquals(PaperWidgetService::class.java.name, started.component!!.className)
        // Robolectric records service starts without running them, so the service is created and
        // started here by hand with the recorded intent.
        Robolectric.buildService(PaperWidgetService::class.java, started).create().startCommand(0, 1)
        // Lets the work posted on the main looper reach the widget before its views are read.
        Host.idle()
        val widget = widgets.getViewFor(7)
        assertEquals(app.getString(R.string.app_name), widget.findViewById<TextView>(R.id.tv_widget_title).text)
        widget.findViewById<View>(R.id.widget_root).performClick()
        assertEquals(PaperSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        delegate.onLoginResult(null, false, null, true, null) // a result that comes without a context
        assertEquals(PaperWidgetService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        delegate.onLoginResult(app, true, "network", false, null) // an error keeps the session
        assertTrue(LoginState.isLoggedIn())
        delegate.onLoginResult(app, false, null, false, null)
        // A failed result that carries no error ends the session.
        assertFalse(LoginState.isLoggedIn())
    }
}
