/*
 * Tests MineViewModel's VIP messages against a local BackendServer, the exchange member callback
 * on its own, and the fragment pager adapter. The message test needs a logged-out start, then
 * signs in; the finally block resets the session and stops the server so later tests start logged
 * out.
 */
package com.wk.wallpaper.realpage.mine

import testsupport.Host.waitFor
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.telravik.tool.network.NetClient
import com.tools.base.viewmodel.ExchangeVipMsg
import com.tools.base.viewmodel.HuaHuaVipMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigFlags
import unnamed.LoginState
import unnamed.PrefsHelper
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Test
    fun vipMessagesComeFromTheBackend() {
        val server = BackendServer.start(0)
        NetClient.baseUrl = server.url()
        try {
            val vm = MineViewModel()
            val seen = mutableListOf<HuaHuaVipMsg?>()
            vm.vipMsgLiveData.observeForever { seen += it }
            // While logged out the model emits null without asking the server.
            vm.loadVipMsg() // logged out: no message, no request
            waitFor { seen.isNotEmpty() }
            assertEquals(listOf<HuaHuaVipMsg?>(null), seen)

            ConfigFlags.setExchangeMember(true)
            vm.loadExchangeVipMsg() // asked while logged out (as written)
            // The answer to this call clears the exchange flag set just before.
            waitFor { !ConfigFlags.isEnabled() }

            LoginState.signIn(RuntimeEnvironment.getApplication())
            vm.loadVipMsg()
            // Once signed in, the second emission comes from the server and reports no VIP.
            waitFor { seen.size > 1 }
            assertFalse(seen[1]!!.vip)
        } finally {
            SessionManager.getInstance().reset()
            server.stop()
        }
    }

    @Test
    fun anExchangeMemberIsSavedWithItsEndTime() {
        // The callback is called directly with a member record, so no network is involved.
        MineViewModel.ExchangeVipCallback().onSuccess(ExchangeVipMsg().apply { isExchangeMember = true; validEndTime = 99L })
        assertTrue(ConfigFlags.isEnabled())
        assertEquals("99", PrefsHelper.getString("KEY_VALID_END_TIME"))
        assertEquals(1, PrefsHelper.getInt(""))
    }

    @Test
    fun adapterPagesItsFragments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pages = listOf(Fragment(), Fragment())
        // Each position returns the fragment at that index of the list.
        val pager = ViewPager2(activity).apply { adapter = LazyCommonViewPageFrgAdapter(activity, pages) }
        activity.setContentView(pager)
        // Idling lets the pager attach and resume its first fragment; the second is resumed only
        // after the page changes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages[0].isResumed)
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages[1].isResumed)
        assertEquals(2, pager.adapter!!.itemCount)
    }
}
