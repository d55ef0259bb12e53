/*
 * Follows the refresh layout's footer callbacks. setNoMoreData switches to a fixed "no more" text,
 * and state changes update the label only while more data can still come.
 */
package com.wk.wallpaper.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The load-more footer: a line of text that follows the loading state, or says there is no more. */
class CusLoadMoreLayout(context: Context?) : SimpleComponent(context, null, 0), RefreshFooter {
    private val label = TextView(context).apply { gravity = Gravity.CENTER; text = "上拉加载更多" }
    /**
     * While true, state changes leave the label alone, so the "no more" text stays until
     * setNoMoreData(false).
     */
    private var noMoreData = false

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48f)))
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        label.text = if (noMoreData) "没有更多了" else "上拉加载更多"
        // Returning true tells the refresh layout that the footer shows the no-more state itself.
        return true
    }

    override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Any state other than Loading, including the finished state, puts back the pull-up
        // prompt.
        if (!noMoreData) label.text = if (newState == RefreshState.Loading) "正在加载…" else "上拉加载更多"
    }
}
