/*
 * Gives every item of the grid the same fixed spacing.
 */
package com.wk.wallpaper.realpage.middlepage.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/** A 3dp gap around each item of the wallpaper grid. */
class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The gap applies on all four sides, so two neighbours end up 6dp apart and items sit 3dp
        // from the list's edge.
        val gap = SizeUtils.dp2px(3f)
        outRect.set(gap, gap, gap, gap)
    }
}
