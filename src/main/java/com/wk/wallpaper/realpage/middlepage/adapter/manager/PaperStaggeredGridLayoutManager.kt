package com.wk.wallpaper.realpage.middlepage.adapter.manager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The wallpaper grid's staggered layout; the list it serves is named, the layout needs nothing of it. */
class PaperStaggeredGridLayoutManager(spanCount: Int, orientation: Int, recyclerView: RecyclerView) :
    StaggeredGridLayoutManager(spanCount, orientation)
