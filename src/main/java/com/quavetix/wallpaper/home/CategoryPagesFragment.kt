/*
 * Shows the backend's categories as swipeable pages. The view is a bare ViewPager2 whose adapter
 * is set once CategoryRepository returns the category list. If the request fails, a short toast
 * appears and the pager stays empty.
 */
package com.quavetix.wallpaper.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import unnamed.CategoryRepository

/** The main screen's category tab: one page per category of the backend, through FakeHomeInnerAdapter. */
class CategoryPagesFragment : Fragment() {

    /**
     * The pager itself is the whole view. onViewCreated relies on this when it casts view to
     * ViewPager2.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback may run after the fragment has left its activity. The isAdded check keeps
        // requireActivity from throwing, and a null list sets no adapter.
        CategoryRepository().requestCategories(1, { categories ->
            if (categories != null && isAdded) {
                (view as ViewPager2).adapter = FakeHomeInnerAdapter(1, categories, requireActivity())
            }
        }, {
            // On failure, a short toast says no data is available and asks the user to try again
            // later.
            ToastUtils.showShort("暂无数据，请稍后再试")
        })
    }
}
