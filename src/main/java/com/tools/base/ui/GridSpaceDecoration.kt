/*
 * RecyclerView decoration that gives each grid item left, right and top offsets so that gaps and
 * edges come out even.
 */
package com.tools.base.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even grid spacing in pixels: [columnSpace] between columns, [rowSpace] above every row but the
 * first, [edgeSpace] at the left and right edges; every column keeps the same width.
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each item gets perItem pixels of horizontal offset in total, split differently by
        // column. E.g. 3 columns, columnSpace 12, edgeSpace 12: perItem is 16, columns get
        // left/right 12/4, 8/8 and 4/12, so both inner gaps are 12.
        val perItem = (2 * edgeSpace + (spanCount - 1) * columnSpace) / spanCount
        outRect.left = edgeSpace + column * (columnSpace - perItem)
        outRect.right = perItem - outRect.left
        outRect.top = if (position < spanCount) 0 else rowSpace
    }
}
