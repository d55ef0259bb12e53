/*
 * Drives the home and category wallpaper pages against a local BackendServer and checks what they
 * show, what they request and what they hand to the detail page. Each test starts the server,
 * points NetClient at it and maps the detail and 4D routes to FragmentActivity, so a tap leaves a
 * started intent whose extras can be read. Pages are added to a bare host activity, or built by
 * the category pager or the full settings activity. Network answers arrive off the main thread, so
 * every check on loaded data goes through waitFor, which alternates real sleeps with main looper
 * time.
 */
package com.quavetix.wallpaper.home

import testsupport.Host
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telravik.tool.network.NetClient
import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PaperSettingsActivity
import unnamed.PosterCache

@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    /**
     * Assigned in startServer before any page is built and stopped after each test; the request
     * log it keeps is what wallpaperRequests filters.
     */
    private lateinit var server: BackendServer
    /**
     * Built on first use only, so tests that use their own activity never create it.
     */
    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port, and its url is read back right after, before
        // any page can send a request.
        server = BackendServer.start(0)
        NetClient.baseUrl = server.url()
        Host.routeToThisApp()
        // the detail and 4D pages belong to a module outside this app: a plain activity takes each route
        ARouter.getInstance().addRouteGroup(IRouteGroup { group ->
            listOf("/wallpaper/detailActivity", "/wallpaper/preview4dActivity").forEach {
                // Every route resolves to FragmentActivity, so navigation to it only records an
                // intent for detailOpened to pop.
                group[it] = RouteMeta.build(RouteType.ACTIVITY, FragmentActivity::class.java, it, "wallpaper", -1, Int.MIN_VALUE)
            }
        })
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls for at most ten seconds, giving network threads real time and posted main thread work
     * 20 ms of looper time each turn; the final assert fails the test if the condition never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(done())
    }

    private fun show(fragment: Fragment): View {
        // commitNow runs the transaction at once, so requireView on the next line already has the
        // created view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun home() = ARouter.getInstance().build("/fake/homeFragment").navigation() as Fragment

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    @Suppress("UNCHECKED_CAST")
    private fun titles(list: RecyclerView) = (list.adapter as BaseQuickAdapter<RecordsBean, *>).data.map { it.title }

    /**
     * Other calls the pages make are left out, so request counts cover wallpaper lists only.
     */
    private fun wallpaperRequests() = server.requests().filter { it.startsWith("/wallpapers") }

    /**
     * The looper is idled first so posted navigation has run; nextStartedActivity removes the
     * intent it returns, so two calls never see the same one.
     */
    private fun detailOpened(): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** The category page as the category tab's pager creates it. */
    private fun categoryPage(index: Int): Fragment = FakeHomeInnerAdapter(1, listOf(
        WallPaperCategoryBean().apply { id = 2; name = "风景" },
        WallPaperCategoryBean().apply { id = 3; name = "动漫" }), host).createFragment(index).also { show(it) }

    /**
     * ViewModelProvider returns the instance already stored for this owner, so the test drives the
     * same model the page observes.
     */
    private fun model(fragment: Fragment) = ViewModelProvider(fragment).get(WallPaperCommonViewModel::class.java)

    /** Rows as text: a wallpaper's number, or "ad" and the ad position. */
    private fun rows(page: Fragment) = (page.requireView().list(R.id.rv_grid_paper_list).adapter as MiddlePaperAdapter).getDataList()
        .map { if (it.viewType == 2) (it.data as RecordsBean).title!!.substringAfter(' ') else "ad" + it.adPosition }

    @Test
    fun homeShowsFeaturedListSplitAndTapHandsItToDetail() {
        // Only one request is made, yet the ten records are split: the first four feed the banner
        // and the last six the list.
        val page = show(home())
        waitFor { page.list(R.id.rv_list).adapter!!.itemCount > 0 }
        assertEquals((1..4).map { "精选 $it" }, titles(page.list(R.id.rv_banner)))
        assertEquals((5..10).map { "精选 $it" }, titles(page.list(R.id.rv_list)))
        // "精选" only, not the last category as well
        assertEquals(1, wallpaperRequests().size)
        // The trailing "&" keeps a longer id such as 10 from also matching.
        assertTrue(wallpaperRequests()[0].contains("categoryId=1&"))

        // Position 2 of the list is "精选 7"; its index among all ten records is 4 + 2 = 6, which is
        // the lastPagePosition asserted below.
        page.list(R.id.rv_list).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The cache holds the banner records as well as the list, in server order.
        assertEquals((1..10).map { "精选 $it" }, PosterCache.getCurrentList().map { it.title })
        val detail = detailOpened()
        assertEquals("1", detail.getStringExtra("paperId"))
        assertEquals(6, detail.getIntExtra("lastPagePosition", -1))
        assertEquals(22, detail.getIntExtra("pushType", -1))
    }

    @Test
    fun emptyOrFailedListShowsEmptyLayoutAndKeepsTheShownList() {
        val fragment = home()
        val page = show(fragment)
        waitFor { page.list(R.id.rv_list).adapter!!.itemCount > 0 }
        val empty = page.findViewById<View>(R.id.layout_empty)
        assertEquals(View.INVISIBLE, empty.visibility)
        val model = model(fragment)

        // Only the first argument differs between these calls; loading it shows the empty layout
        // while the six list rows stay.
        model.loadWallPaperList(9, 0, 37, 1, "精选", 1) // a category without wallpapers
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(6, page.list(R.id.rv_list).adapter!!.itemCount)
        model.loadWallPaperList(1, 0, 37, 1, "精选", 1)
        waitFor { empty.visibility == View.INVISIBLE }
        // Nothing answers on port 1, so the load fails and the page must keep the banner and list
        // from the last answer.
        NetClient.baseUrl = "http://127.0.0.1:1" // nothing answers
        model.loadWallPaperList(1, 0, 37, 1, "精选", 1)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(4, page.list(R.id.rv_banner).adapter!!.itemCount)
        assertEquals(6, page.list(R.id.rv_list).adapter!!.itemCount)
    }

    @Test
    fun categoryPageLoadsPagesWithAdSlotsUntilAnEmptyPage() {
        val page = categoryPage(1)
        // The page number rises once per answered page, so it reaches 4 after the third, empty
        // page.
        waitFor { model(page).getPageNumber() == 4 } // three pages answered, the last one empty
        // first page: slots at 3, 11 and the end; the next pages: every 8th and the end
        val first = "1 2 3 ad20010 4 5 6 7 8 9 10 ad20011 11 12 13 14 15 16 17 ad20011"
        assertEquals("$first 18 19 20 21 22 23 24 ad20011", rows(page).joinToString(" "))
        // The first request asks for 17 and later ones for 21, but the offset moves by what
        // arrived: 0, then 17, then 17 + 7 = 24.
        assertEquals(listOf("offset=0&size=17", "offset=17&size=21", "offset=24&size=21"),
            wallpaperRequests().map { Regex("offset=\\d+&size=\\d+").find(it)!!.value })

        // a tap counts wallpapers only: row 5 is the 5th wallpaper (index 4), after three answered pages
        page.requireView().list(R.id.rv_grid_paper_list).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // All 24 loaded wallpapers go to the cache, not just the visible ones.
        assertEquals(24, PosterCache.getCurrentList().size)
        val detail = detailOpened()
        // The detail page gets the pages answered so far (3) and the tapped wallpaper's index
        // among wallpapers only, which is why the ad at row 3 is skipped.
        assertEquals("3", detail.getStringExtra("paperId"))
        assertEquals(4, detail.getIntExtra("lastPagePosition", -1))
        assertEquals(3, detail.getIntExtra("pageNumber", -1))
        assertEquals(21, detail.getIntExtra("pushType", -1))
    }

    @Test
    fun categoryTabScrollsBackToTopAndOpensA4DWallpaperAlone() {
        // The full activity builds the tab bar; its second child opens the category pages.
        val main = Robolectric.buildActivity(PaperSettingsActivity::class.java).setup().get()
        val tab = main.findViewById<ViewGroup>(R.id.tab_view).getChildAt(1)
        tab.performClick()
        // Category pages are created lazily by the pager, so a page not yet made gives null
        // instead of failing.
        fun list(name: String) = main.supportFragmentManager.fragments.filterIsInstance<FakeHomeSecInnerFragment>()
            .firstOrNull { it.categoryName == name }?.view?.list(R.id.rv_grid_paper_list)
        waitFor { (list("精选")?.adapter?.itemCount ?: 0) > 10 }
        val featured = list("精选")!!
        // Scrolling to the last row makes the list scrollable upward, which the next tap must
        // undo.
        featured.scrollToPosition(featured.adapter!!.itemCount - 1)
        waitFor { featured.canScrollVertically(-1) }
        tab.performClick() // the tab already shown
        waitFor { !featured.canScrollVertically(-1) }

        (main.supportFragmentManager.fragments.first { it is CategoryPagesFragment }.view as ViewPager2).setCurrentItem(3, false)
        waitFor { list("萌宠")?.findViewHolderForAdapterPosition(0) != null }
        val pets = (list("萌宠")!!.adapter as MiddlePaperAdapter).getDataList()
        // A record of type 10 opens through the 4D route with an "id" extra, and the cache is set
        // to that single record instead of the whole list.
        assertEquals(10, (pets[0].data as RecordsBean).type) // a 4D wallpaper in an ordinary list
        list("萌宠")!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("4000", detailOpened().getStringExtra("id"))
        assertEquals(listOf(4000L), PosterCache.getCurrentList().map { it.id })
    }

    /** The user pulls the footer up to where it loads (what its drag ends in). */
    private fun pullUp(layout: SmartRefreshLayout) = SmartRefreshLayout::class.java
        .getDeclaredMethod("setStateDirectLoading", Boolean::class.java).apply { isAccessible = true }.invoke(layout, true)

    @Test
    fun aFooterPullDuringALoadAddsNoPageTwiceAndAFailedLoadEndsTheFooter() {
        val page = categoryPage(0)
        val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        var batches = 0
        // the first page shown and the next one asked for, the user pulls the footer up
        model(page).getWallpaperListData().observeForever { if (++batches == 1) pullUp(layout) }
        // State None means the footer has ended its load.
        waitFor { batches >= 2 && layout.state == RefreshState.None }
        // A late duplicate request would show up in this pause, after which the log must still
        // hold only two wallpaper requests.
        Thread.sleep(300)
        Host.idle()
        assertEquals(listOf("offset=0", "offset=17"), wallpaperRequests().map { Regex("offset=\\d+").find(it)!!.value })
        // Both pages together give 38 wallpapers in order, with no page added twice.
        assertEquals((1..38).map { "$it" }, rows(page).filter { !it.startsWith("ad") })

        NetClient.baseUrl = "http://127.0.0.1:1" // nothing answers
        pullUp(layout)
        // A failed load must still return the footer to None, otherwise the next pull would not
        // start.
        waitFor { layout.state == RefreshState.None }
        NetClient.baseUrl = server.url()
        pullUp(layout) // the user tries again
        // The retry adds the 7 wallpapers of the next page, so 38 + 7 = 45.
        waitFor { rows(page).count { !it.startsWith("ad") } == 45 }
    }

    @Test
    fun pullToRefreshReplacesTheList() {
        val page = categoryPage(0)
        waitFor { rows(page).count { !it.startsWith("ad") } == 38 }
        page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // The refresh asks from offset 38, the position after the 38 loaded wallpapers, and
        // replaces the list, so "39" is the first row.
        waitFor { rows(page).firstOrNull() == "39" }
        assertTrue(wallpaperRequests()[2].contains("offset=38&size=17"))
        // The new first page has an ad after its third wallpaper and one at its end, after 45.
        assertEquals("39 40 41 ad20010 42 43 44 45 ad20011", rows(page).take(9).joinToString(" "))
    }
}
