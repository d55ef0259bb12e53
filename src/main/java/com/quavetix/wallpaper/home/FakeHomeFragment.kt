/*
 * Shows a wallpaper home screen with a horizontal banner list and a three-column grid, both filled
 * from one list that the view model loads for a chosen category. initData asks the repository for
 * categories, picks one and triggers the load. The observer then splits the result between the two
 * adapters and keeps the whole list in records. Clicks on either list map back to an index in
 * records, which openDetail sends on together with the list itself. A scroll listener on the grid
 * pauses image loading while it moves and shows or hides the back-to-top button.
 */
package com.quavetix.wallpaper.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beckonandroid.server.ctseligib.a.databinding.FragmentFakeHomeBinding
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tools.base.ui.GridSpaceDecoration
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.home.vm.WallPaperCommonViewModel
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.PosterCache
import unnamed.CategoryRepository
import com.bumptech.glide.Glide

@Route(path = "/fake/homeFragment")
class FakeHomeFragment : AbstractFragment<FragmentFakeHomeBinding>() {

    /**
     * Holds views found by getCachedView, keyed by id; onDestroyView empties it so views of a
     * destroyed hierarchy are not handed out again.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    private var pageSize = 12

    private val viewModel: WallPaperCommonViewModel by viewModels()

    private var selectedPosition = -1

    /**
     * Full loaded list in display order; banner positions index it directly and grid positions
     * index it after an offset of four.
     */
    private val records = mutableListOf<WallPaperSourceBean.RecordsBean>()

    private lateinit var mBannerAdapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>

    private lateinit var mGridAdapter: BaseQuickAdapter<WallPaperSourceBean.RecordsBean, BaseViewHolder>

    /**
     * Attached to rvList in initRecyclerView and removed in onDestroyView.
     */
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_SETTLING,
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Skips image and view work once the fragment is detached or being removed.
                    if (isDetached || isRemoving) return
                    Glide.with(this@FakeHomeFragment).pauseRequests()
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (isDetached || isRemoving) return
                    onRecyclerIdle(recyclerView)
                    Glide.with(this@FakeHomeFragment).resumeRequests()
                    binding.rvList.also {
                        // At the bottom edge, any remaining fling is stopped.
                        if (!it.canScrollVertically(1)) {
                            it.stopScroll()
                        }
                    }
                    // The button stays hidden while the list is at its top and appears as soon as
                    // it can scroll upward.
                    if (!recyclerView.canScrollVertically(-1)) {
                        binding.ivBackTop.visibility = View.GONE
                    } else {
                        if (binding.ivBackTop.visibility != View.VISIBLE) {
                            binding.ivBackTop.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }


    private fun onRecyclerIdle(recyclerView: RecyclerView) {
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFakeHomeBinding {
        return FragmentFakeHomeBinding.inflate(inflater, container, false)
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // A cached view wins; otherwise the id is looked up in the current view and only a
        // non-null result is stored, so a miss is retried on the next call and a null fragment
        // view yields null.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // Requests the list for the "精选" category, else for the last category
        CategoryRepository().requestCategories(1, {
            // A null category list loads nothing, and an empty one also loads nothing because both
            // lookups give null.
            it?.let {
                (it.firstOrNull { bean -> "精选" == bean.name } ?: it.lastOrNull())?.let { wallPaperCategoryBean ->
                    viewModel.loadWallPaperList(wallPaperCategoryBean.id, 0, 37, 1, "精选", 1)
                }
            }
        }, {
            ToastUtils.showShort("暂无数据，请稍后再试")
        })
        viewModel.wallPaperListData().observe(this) {
            if (it == null || it.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.visibility = View.INVISIBLE
                // The first four items go to the horizontal list, the rest to the grid
                val pagerCount = minOf(4, it.size)
                mBannerAdapter.setList(it.subList(0, pagerCount))
                mGridAdapter.setList(it.subList(pagerCount, it.size))
                // records is replaced with the full list so that click positions resolve against
                // the same order the adapters show.
                records.clear()
                records.addAll(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvList.removeOnScrollListener(recyclerScrollListener)
        clearViewCache()
    }

    private fun initViewPager() {
        mBannerAdapter =
            FakeHomePagerAdapter(com.beckonandroid.server.ctseligib.a.R.layout.fragment_inner_unity)

        binding.rvBanner.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBanner.adapter = mBannerAdapter
        mBannerAdapter.setOnItemClickListener { adapter, view, position ->
            openDetail(position)
        }
    }

    private fun initRecyclerView() {
        mGridAdapter =
            FakeHomeGridAdapter(com.beckonandroid.server.ctseligib.a.R.layout.fake_adapter_unity_list_item)

        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvList.addItemDecoration(
            GridSpaceDecoration(
                3,
                SizeUtils.dp2px(10F),
                SizeUtils.dp2px(10F),
                SizeUtils.dp2px(12F)
            )
        )
        binding.rvList.adapter = mGridAdapter
        binding.rvList.addOnScrollListener(recyclerScrollListener)
        // The grid only has items when the banner holds four, so adding 4 turns a grid position
        // into its index in records.
        mGridAdapter.setOnItemClickListener { adapter, view, position ->
            openDetail(position + 4)
        }
    }

    override fun initView() {
        // The month is zero-padded to two digits and the day is not.
        binding.tvDate.text = SimpleDateFormat("MM月d日").format(Date())
        // Both adapters must be assigned before the observer in initData first fires, because it
        // calls setList on them.
        initRecyclerView()
        initViewPager()
        binding.ivBackTop.setOnClickListener {
            binding.ivBackTop.visibility = View.GONE
            // Jumps without animation and hides the button at once, without waiting for the scroll
            // listener.
            binding.rvList.scrollToPosition(0)
        }
        binding.ivAbout.setOnClickListener {
            ARouter.getInstance().build("/main/AboutusPage").navigation()
        }
    }

    private fun openDetail(position: Int) {
        // The detail route receives the whole list through PosterCache and the tapped index as
        // lastPagePosition, while paperId carries that record's categoryId.
        PosterCache.setList(records)
        ARouter.getInstance().build("/wallpaper/detailActivity")
            .withString("paperId", records[position].categoryId)
            .withInt("pageNumber", 0)
            .withInt("lastPagePosition", position)
            .withInt("listType", 1)
            .withInt("wallpaperType", 1)
            .withInt("pageType", 1)
            .withInt("style", 1)
            .withInt("pushType", 22)
            .withBoolean("isCharge", false)
            .navigation()
    }

}
