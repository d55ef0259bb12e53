/*
 * Inflates each generated view binding of the app through reflection and checks that the inflated
 * tree holds a view with the listed id. It then binds an empty layout of a matching root type and
 * expects bind to fail with a NullPointerException whose message is that id's full resource name,
 * "package:id/name". The map pairs each binding class with the id that bind is expected to report
 * as missing, so one loop covers every layout.
 */
package com.wp.host

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.wp.host.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class HostBindingsTest {
    @Test
    fun bindingsInflateAndNameAMissingView() {
        val app = RuntimeEnvironment.getApplication()
        val firstId = mapOf(
            ActivityLaunchBinding::class.java to "startupview", ActivityLaunchAdBinding::class.java to "startupview",
            ActivityMainBinding::class.java to "error_view", ActivityMain110738Binding::class.java to "error_view",
            ActivityMain110777Binding::class.java to "error_view", DialogNewUserBinding::class.java to "btn_cancel",
            DialogNewUserItemBinding::class.java to "iv_item_img", FragmentFuliWrapperBinding::class.java to "fuli_fr_container",
            ProtocolDialogBodianBinding::class.java to "agree"
        )
        for ((type, id) in firstId) {
            // inflate and bind are static methods of each binding class, so they are called with a
            // null receiver.
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(app))
            assertTrue((binding as ViewBinding).root.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName)) != null)
            val empty = if (type.simpleName.startsWith("ActivityMain")) ConstraintLayout(app) else FrameLayout(app)
            val error = try {
                type.getMethod("bind", View::class.java).invoke(null, empty); null
            } catch (e: InvocationTargetException) {
                // The reflective call wraps whatever bind throws; if bind returns instead, error
                // stays null and the cast below fails the test.
                e.cause
            }
            assertEquals(type.simpleName, "${app.packageName}:id/$id", (error as NullPointerException).message)
        }
    }
}
