/*
 * Shows one category of wallpapers in a three-column staggered grid with pull-to-refresh and paged
 * loading, and inserts ad slots into each batch. initView reads the Bundle built by newInstance
 * and sets up the grid and refresh layout. initData then observes the view model's list LiveData
 * and starts the first request, sometimes after a delay. Every request goes through
 * viewModel.requestWallpaperList, and the observer either replaces or appends the adapter list,
 * then clears the isRefreshing and isLoadingMore flags that gate new requests. Clicks store
 * wallpaper lists in PosterCache and route by ARouter path, while scroll state drives exposure
 * analytics, Glide pause and resume, and the back-to-top button.
 */
package com.quavetix.wallpaper.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.beckonandroid.server.ctseligib.a.R
import com.beckonandroid.server.ctseligib.a.databinding.FragmentFakeHomeSecInnerBinding
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.bean.WallPaperVipBannerBean
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import com.wk.wallpaper.realpage.middlepage.adapter.MiddlePaperAdapter
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.HomeItemDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import com.wk.wallpaper.realpage.middlepage.holder.ListItemHolder
import com.wk.wallpaper.view.CusLoadMoreLayout
import com.wk.wallpaper.view.CusRefreshLayout
import com.xiang.yun.common.base.services.IUserService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ConfigFlags
import unnamed.GuideTracker
import unnamed.MainHandler
import unnamed.PosterCache
import unnamed.PosterClickListener
import unnamed.PrefsHelper
import unnamed.ScrollToTopEvent
import com.bumptech.glide.Glide

class FakeHomeSecInnerFragment : AbstractFragment<FragmentFakeHomeSecInnerBinding>() {
    private var vipBanner: WallPaperVipBannerBean? = null
    /**
     * Last position reported by trackExposure; a position equal to it is skipped, and -1 means
     * nothing has been reported yet.
     */
    private var lastExposedPosition = -1
    var userInfoChecked = false
    /**
     * Set true in initView; getScrollEvent jumps to the top only while it is true.
     */
    var scrollToTopEnabled = false
    /**
     * Last position passed to checkLoadMore, kept so the observer can re-run the threshold check
     * after each batch.
     */
    var scrollPosition = 0
    var isRefreshing = false
    var isLoadingMore = false
    var paperId = 0
    /**
     * Holds only the dy of the latest onScrolled call, so on idle its sign gives the direction of
     * the last scroll step.
     */
    var scrollOffset = 0
    private lateinit var staggeredGridLayoutManager: PaperStaggeredGridLayoutManager
    var isVisibleToUser = false
    private var reloadPending = true
    var isCharge = false
    var wallpaperType = 0
    var categoryIndex = 0
    var categoryName = ""
    /**
     * Evaluated at construction: 2 only while the HAS_WALLPAPER_REFRESH_COMPLETED preference is
     * unset and the cold launch count is at most 1, otherwise 1. A pull-to-refresh sets it to 1
     * and initView forces 2 for wallpaperType 10; it is passed unchanged to every list request.
     */
    var requestMode = if ((!PrefsHelper.getBoolean("HAS_WALLPAPER_REFRESH_COMPLETED")) && (PrefsHelper.getInt("wukong_cold_launch_times") <= 1)) 2 else 1
    private val cachedPosters = ArrayList<HomePosterBean>()
    /**
     * The first request of a refresh asks for 17 items and each later page for 21;
     * loadMorePageSize is also the remaining-items threshold in checkLoadMore.
     */
    var refreshPageSize = 17
    var loadMorePageSize = 21

    /**
     * Lazy because requireActivity needs an attached fragment; the first use is setupRecyclerView,
     * called from initView.
     */
    private val adapter by lazy { MiddlePaperAdapter(requireActivity(), 1) }

    private val viewModel: WallPaperCommonViewModel by viewModels()

    private fun checkUserInfo() {
        if (userInfoChecked) return
        userInfoChecked = true
        val userService = ARouter.getInstance().navigation(IUserService::class.java)
        userService.wxUserInfo?.let {
            TimeUtils.isToday(it.ctime)
        }
    }

    /**
     * Parses a JSON array of HomePosterBean from the KEY_CACHE_CHOSEN_DATA preference; a null or
     * empty result leaves cachedPosters as it was, otherwise its contents are replaced.
     */
    private fun loadCachedPosters() {
        val cached = JSON.parseArray(
            PrefsHelper.getString("KEY_CACHE_CHOSEN_DATA"),
            HomePosterBean::class.java
        )
        if (!cached.isNullOrEmpty()) {
            cachedPosters.clear()
            cachedPosters.addAll(cached)
        }
    }

    private fun refreshPosters() {
        requestPosters()
    }

    /**
     * Both the load-more and refresh handlers call requestWallpaperList, passing the number of
     * viewType 2 entries already held as the offset.
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setEnableFooterTranslationContent(true)
            setEnableNestedScroll(true)
            setRefreshHeader(CusRefreshLayout(this@FakeHomeSecInnerFragment.context))
            setRefreshFooter(CusLoadMoreLayout(this@FakeHomeSecInnerFragment.context))
            setOnLoadMoreListener {
                // A request already in flight serves this pull too; its batch ends the footer.
                if (isLoadingMore) return@setOnLoadMoreListener
                isLoadingMore = true
                viewModel.requestWallpaperList(
                    paperId,
                    adapter.getDataList().filter { data -> data.viewType == 2 }.size,
                    loadMorePageSize,
                    wallpaperType,
                    categoryName,
                    requestMode
                )
            }
            setOnRefreshListener {
                // The flag persists, so on later launches the requestMode initializer yields 1.
                PrefsHelper.putBoolean("HAS_WALLPAPER_REFRESH_COMPLETED", true)
                requestMode = 1
                requestPosters()
            }
        }
    }

    /**
     * For each column's first completely visible item, reports an exposure event when its position
     * differs from lastExposedPosition and its holder is a ListItemHolder.
     */
    private fun trackExposure(recyclerView: RecyclerView) {
        try {
            recyclerView.layoutManager.let {
                val manager = it as PaperStaggeredGridLayoutManager?
                val firstCompletelyVisiblePositions =
                    manager?.findFirstCompletelyVisibleItemPositions(null)
                if (firstCompletelyVisiblePositions != null &&
                    firstCompletelyVisiblePositions.size != 0) {
                    firstCompletelyVisiblePositions.forEach { position ->
                        if (position != -1 && lastExposedPosition != position) {
                            lastExposedPosition = position
                            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                            if (viewHolder is ListItemHolder) {
                                // Indexes the adapter list by layout position; the cast relies on
                                // ListItemHolder rows carrying the RecordsBean that the observer
                                // stores for viewType 2.
                                val data = adapter.getDataList()[position].data as WallPaperSourceBean.RecordsBean
                                Analytics.trackWallpaperEvent("壁纸曝光", data.sourceId, data.id)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets isRefreshing so the observer ends the header animation, resets the view model page to 1
     * and asks for refreshPageSize items.
     */
    private fun requestPosters() {
        isRefreshing = true
        viewModel.setPageNumber(1)
        reloadPending = true
        viewModel.requestWallpaperList(
            paperId,
            adapter.getDataList().filter { data -> data.viewType == 2 }.size,
            refreshPageSize,
            wallpaperType,
            categoryName,
            requestMode
        )
    }

    private fun setupRecyclerView() {
        // The dimension resource is read in pixels and truncated to an Int.
        adapter.setItemHeight(resources.getDimension(R.dimen.base_dp_196).toInt())
        adapter.setOnPaperClickListener(object : PosterClickListener {
            override fun onVipBannerClose() {
            }

            override fun onVipBannerClick() {
            }

            // The poster's protocol string is parsed as a Uri and routed through ARouter.
            override fun onPosterClick(position: Int, data: HomePosterBean) {
                ARouter.getInstance()
                    .build(Uri.parse(data.protocol))
                    .navigation()
            }

            override fun onPaperBound(position: Int, data: WallPaperSourceBean.RecordsBean) {
                super.onPaperBound(position, data)
                // Each bound wallpaper triggers the prefetch check, so scrolling near the end
                // requests the next page before the user reaches it.
                checkLoadMore(position)
            }

            override fun onRetryClick() {
            }

            // Collects every viewType 2 record in adapter order and turns the clicked adapter
            // position into a position among those records before routing.
            override fun onPaperClick(position: Int, data: WallPaperSourceBean.RecordsBean) {
                val records = arrayListOf<WallPaperSourceBean.RecordsBean>()
                var index = 0
                var listPosition = position
                // Convert the adapter position into a position among wallpaper items only
                for (viewData in adapter.getDataList()) {
                    // Each non-wallpaper entry at or before the clicked position shifts it down: a
                    // click at adapter position 5 with an ad at index 3 gives listPosition 4.
                    if (position >= index && viewData.viewType != 2) {
                        listPosition--
                    }
                    if (viewData.viewType == 2) {
                        records.add(viewData.data as WallPaperSourceBean.RecordsBean)
                    }
                    index++
                }
                // The full wallpaper list becomes the current list first; the branches below may
                // overwrite it.
                PosterCache.setCurrentList(records)
                if (wallpaperType != 10) {
                    // Outside wallpaperType 10, a record of type 10 opens the preview alone at
                    // page 0, position 0. Local data supplies its own category and type.
                    if (data.type == 10) {
                        val list = mutableListOf(data)
                        PosterCache.setCurrentList(list)
                        ARouter.getInstance().build("/wallpaper/preview4dActivity")
                            .withString("id", data.id.toString())
                            .withString("categoryId", if (data.isLocalData) data.categoryId else paperId.toString())
                            .withInt("wallpaperType", if (data.isLocalData) data.type else wallpaperType)
                            .withInt("pageNumber", 0)
                            .withInt("lastPagePosition", 0)
                            .withInt("style", 3)
                            .withBoolean("newUser", data.isNewUser)
                            .navigation()
                        // Returning here skips setLastList, so this path leaves the last list
                        // unchanged.
                        return
                    }
                    // Leave the first 4D wallpaper out of the list handed to the detail page
                    var index = 0
                    for (r in records) {
                        if (r.type == 10) {
                            // Cloning keeps records intact for setLastList. Example: records [A, B
                            // (type 10), C] with C clicked at listPosition 2 gives detailList [A,
                            // C] and listPosition 1.
                            val detailList = records.clone() as ArrayList<WallPaperSourceBean.RecordsBean>
                            detailList.removeAt(index)
                            if (listPosition > index) {
                                listPosition--
                            }
                            PosterCache.setCurrentList(detailList)
                            break
                        }
                        index++
                    }
                    // The page number sent is the view model's page minus one; pushType is 21 for
                    // wallpaperType 1 and 22 otherwise.
                    ARouter.getInstance().build("/wallpaper/detailActivity")
                        .withString("paperId", paperId.toString())
                        .withInt("pageNumber", viewModel.getPageNumber() - 1)
                        .withInt("lastPagePosition", listPosition)
                        .withInt("listType", 1)
                        .withInt("wallpaperType", wallpaperType)
                        .withInt("pageType", 1)
                        .withInt("style", 1)
                        .withInt("pushType", if (wallpaperType == 1) 21 else 22)
                        .withBoolean("isCharge", isCharge)
                        .navigation()
                } else {
                    // For wallpaperType 10 the preview receives the full records list set above
                    // and the position among wallpapers.
                    ARouter.getInstance().build("/wallpaper/preview4dActivity")
                        .withString("id", data.id.toString())
                        .withString("categoryId", paperId.toString())
                        .withInt("wallpaperType", wallpaperType)
                        .withInt("pageNumber", viewModel.getPageNumber() - 1)
                        .withInt("lastPagePosition", listPosition)
                        .withInt("style", 3)
                        .withBoolean("newUser", data.isNewUser)
                        .navigation()
                }
                // Reached after either the detail or the wallpaperType 10 preview route, storing
                // the unfiltered records.
                PosterCache.setLastList(records)
            }
        })
        // Three vertical spans; the layout manager is also given the RecyclerView itself.
        staggeredGridLayoutManager = (PaperStaggeredGridLayoutManager(3, RecyclerView.VERTICAL, binding.rvGridPaperList))
        // Keeps up to 500 off-screen item views cached instead of rebinding them on scroll-back.
        binding.rvGridPaperList.setItemViewCacheSize(500)
        binding.rvGridPaperList.addItemDecoration(HomeItemDecoration())
        binding.rvGridPaperList.layoutManager = staggeredGridLayoutManager
        binding.rvGridPaperList.adapter = adapter
        // Hides itself and jumps to position 0; the click is tracked only when isCharge is false.
        binding.btnBackToTop.setOnClickListener {
            binding.btnBackToTop.visibility = View.GONE
            binding.rvGridPaperList.scrollToPosition(0)
            if (!isCharge) {
                Analytics.trackClick("首页", "回顶部")
            }
        }
        binding.rvGridPaperList.addOnScrollListener(scrollListener)
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Scroll state can still change after the fragment detaches or the list leaves
                    // the window; returning early keeps binding and Glide untouched then.
                    if (activity == null || !binding.rvGridPaperList.isAttachedToWindow) return
                    trackExposure(recyclerView)
                    // Image requests are paused in every non-idle state (see the else branch) and
                    // resumed only once scrolling settles.
                    Glide.with(this@FakeHomeSecInnerFragment).resumeRequests()
                    // At the bottom edge any remaining fling is stopped.
                    if (!binding.rvGridPaperList.canScrollVertically(1)) {
                        binding.rvGridPaperList.stopScroll()
                    }
                    // A positive last dy sets guide state 1 and logs one direction, a negative one
                    // logs the other, and zero logs nothing.
                    if (scrollOffset > 0) {
                        GuideTracker.setGuideState("mainPacketGuide", 1)
                        if (!isCharge) {
                            Analytics.trackClick("首页", "上滑")
                        }
                    } else if (scrollOffset < 0) {
                        if (!isCharge) {
                            Analytics.trackClick("首页", "下滑")
                        }
                    }
                    // At the very top the guide state becomes 2 and the button hides; anywhere
                    // else the button is shown.
                    if (!recyclerView.canScrollVertically(-1)) {
                        GuideTracker.setGuideState("mainPacketGuide", 2)
                        binding.btnBackToTop.visibility = View.GONE
                    } else if (binding.btnBackToTop.visibility != View.VISIBLE) {
                        binding.btnBackToTop.visibility = View.VISIBLE
                    }
                }
                else -> Glide.with(
                    this@FakeHomeSecInnerFragment
                ).pauseRequests()
            }
        }
    }

    /**
     * Requests the next page once fewer than loadMorePageSize wallpaper items lie past the
     * position. Example: 40 wallpaper items, position 20 gives 40 - 20 = 20 < 21, so 21 more are
     * requested at offset 40; position 19 gives 21 and requests nothing.
     */
    fun checkLoadMore(position: Int) {
        scrollPosition = position
        if (adapter.getDataList().filter { data -> data.viewType == 2 }.size - position < loadMorePageSize) {
            // Blocks a second request while one is in flight; the observer clears the flag when a
            // batch or a failure arrives.
            if (isLoadingMore) {
                return
            }
            isLoadingMore = true
            viewModel.requestWallpaperList(
                paperId,
                adapter.getDataList().filter { data -> data.viewType == 2 }.size,
                loadMorePageSize,
                wallpaperType,
                categoryName,
                requestMode
            )
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getScrollEvent(event: ScrollToTopEvent) {
        if (scrollToTopEnabled) {
            binding.rvGridPaperList.scrollToPosition(0)
        }
    }

    override fun initData() {
        loadCachedPosters()
        // A null list is treated as failure: both animations end, isLoadingMore clears so a later
        // pull can retry, and the empty view shows.
        viewModel.getWallpaperListData().observe(viewLifecycleOwner) { list ->
            if (list == null) {
                isRefreshing = false
                binding.refreshLayout.finishRefresh()
                isLoadingMore = false
                binding.refreshLayout.finishLoadMore(false)
                binding.emptyView.visibility = View.VISIBLE
                return@observe
            }
            binding.emptyView.visibility = View.GONE
            // The list is replaced when the page number is 2, and the cached posters are re-read
            // at the same point.
            if (viewModel.getPageNumber() == 2) {
                loadCachedPosters()
            }
            // Every returned bean becomes a viewType 2 entry; ads are added as viewType 3.
            val dataList = ArrayList<AdapterData<Any>>()
            for (bean in list) {
                val item = AdapterData<Any>()
                item.setData(bean)
                item.setViewType(2)
                dataList.add(item)
            }
            // Ads are added only when the config allows them and isCharge is false.
            if (!ConfigFlags.isAdDisabled() && !isCharge) {
                // The snapshot fixes the indices being tested while dataList grows. Example, page
                // 2 with 17 items: slots at 3, 11 and 16. The index-3 ad shifts the list, so the
                // index-11 ad lands before original item 10, and the index-16 ad is appended,
                // giving 20 entries.
                val snapshot = ArrayList<AdapterData<Any>>()
                snapshot.addAll(dataList)
                // Ad slots: at index 3 and every 8 items after on the first page, every 8th item later, and at the end
                snapshot.forEachIndexed { index, _ ->
                    if ((viewModel.getPageNumber() == 2 && (index == 3 || index > 3 && (index - 3) % 8 == 0))
                        || (viewModel.getPageNumber() > 2 && (index + 1) % 8 == 0) || index == snapshot.size - 1
                    ) {
                        val adData = AdapterData<Any>()
                        adData.setViewType(3)
                        // Index 3 gets one ad position per wallpaperType and every other slot
                        // another; an unmatched wallpaperType sets none.
                        if (index == 3) {
                            when (wallpaperType) {
                                1 -> adData.setAdPosition("20010")
                                2 -> adData.setAdPosition("20016")
                                10 -> adData.setAdPosition("23")
                                11 -> adData.setAdPosition("210")
                            }
                        } else {
                            when (wallpaperType) {
                                1 -> adData.setAdPosition("20011")
                                2 -> adData.setAdPosition("20017")
                                10 -> adData.setAdPosition("42")
                                11 -> adData.setAdPosition("43")
                            }
                        }
                        // The last item's slot goes after it rather than before it.
                        if (index == snapshot.size - 1) {
                            dataList.add(adData)
                        } else {
                            dataList.add(index, adData)
                        }
                    }
                }
            }
            // Page number 2 replaces the adapter list, any later page appends to it.
            if (viewModel.getPageNumber() == 2) {
                adapter.setNewList(dataList)
            } else {
                adapter.addList(dataList)
            }
            if (isRefreshing) {
                isRefreshing = false
                binding.refreshLayout.finishRefresh()
            }
            if (isLoadingMore) {
                isLoadingMore = false
                // An empty load-more batch marks the footer as having no more data and returns
                // before checkLoadMore, so no further automatic request follows.
                if (list.size == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                binding.refreshLayout.finishLoadMore()
            }
            // Re-checks with the last bound position, so if the user already sits near the end,
            // the next page is fetched without another bind.
            checkLoadMore(scrollPosition)
        }
        // Only categoryIndex 2 or 3 with wallpaperType 11, and a name other than the literal
        // shown, waits 2000 ms; everything else requests at once.
        if (categoryIndex != 1 && categoryName != "推荐") {
            if (categoryIndex in 1..3 && wallpaperType == 11) {
                MainHandler.postDelayed({ refreshPosters() }, 2000L)
                return
            }
        }
        refreshPosters()
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentFakeHomeSecInnerBinding {
        return FragmentFakeHomeSecInnerBinding.inflate(inflater)
    }

    /**
     * Requires the Bundle from newInstance: a missing Bundle or categoryName makes the !! calls
     * throw, while missing Int keys read as 0.
     */
    override fun initView() {
        wallpaperType = arguments?.getInt("type")!!
        paperId = arguments?.getInt("id")!!
        categoryIndex = arguments?.getInt("categoryIndex")!!
        categoryName = arguments?.getString("categoryName")!!
        isCharge = arguments?.getBoolean("isCharge", false)!!

        // Overrides the value computed in the requestMode initializer.
        if (wallpaperType == 10) {
            requestMode = 2
        }
        scrollToTopEnabled = true

        setupRecyclerView()
        setupRefreshLayout()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again after onStop, so registration is checked to avoid registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    /**
     * Detaches scrollListener so it no longer fires for this destroyed view.
     */
    override fun onDestroyView() {
        binding.rvGridPaperList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * The second factory omits isCharge, which initView then reads with its default of false.
     */
    companion object {
        fun newInstance(
            paperId: Int,
            type: Int,
            categoryIndex: Int,
            categoryName: String,
            isCharge: Boolean,
        ): FakeHomeSecInnerFragment {
            return FakeHomeSecInnerFragment().apply {
                val args = Bundle()
                args.putInt("id", paperId)
                args.putInt("type", type)
                args.putInt("categoryIndex", categoryIndex)
                args.putString("categoryName", categoryName)
                args.putBoolean("isCharge", isCharge)
                arguments = args
            }
        }

        fun newInstance(
            paperId: Int,
            type: Int,
            categoryIndex: Int,
            categoryName: String,
        ): FakeHomeSecInnerFragment {
            return FakeHomeSecInnerFragment().apply {
                val args = Bundle()
                args.putInt("id", paperId)
                args.putInt("type", type)
                args.putInt("categoryIndex", categoryIndex)
                args.putString("categoryName", categoryName)
                arguments = args
            }
        }
    }
}
