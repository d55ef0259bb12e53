/*
 * Pages a ViewPager2 through a category list with one FakeHomeSecInnerFragment per entry, built
 * from that category's id and name, its position and the adapter-wide type.
 */
package com.quavetix.wallpaper.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.wk.wallpaper.bean.WallPaperCategoryBean

class FakeHomeInnerAdapter(
    val type: Int,
    private val mTitleList: List<WallPaperCategoryBean>,
    fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = mTitleList.size

    override fun createFragment(position: Int): Fragment {
        return FakeHomeSecInnerFragment.newInstance(
            mTitleList[position].id,
            type,
            position,
            mTitleList[position].name
        )
    }
}
