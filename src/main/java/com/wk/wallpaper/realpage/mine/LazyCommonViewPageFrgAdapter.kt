/*
 * Feeds a ViewPager2 a fixed, caller-built fragment list: createFragment hands back the existing
 * instance at that position instead of building a new one, and the page count follows the list
 * size.
 */
package com.wk.wallpaper.realpage.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LazyCommonViewPageFrgAdapter : FragmentStateAdapter {
    var fragments: List<Fragment> = emptyList()

    constructor(fragmentActivity: FragmentActivity, list: List<Fragment>) : super(fragmentActivity) {
        this.fragments = list
    }

    constructor(fragment: Fragment, list: List<Fragment>) : super(fragment) {
        this.fragments = list
    }

    /**
     * 获取指定位置的Fragment实例
     */
    override fun createFragment(position: Int): Fragment {
        // A position outside 0 until fragments.size throws IndexOutOfBoundsException, so the list
        // must not shrink while the pager uses it.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }
}
