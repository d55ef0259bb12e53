/*
 * Follows the refresh layout's header callbacks and shows one line of text per refresh state.
 */
package com.wk.wallpaper.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The pull-to-refresh header: a line of text that follows the refresh state. */
class CusRefreshLayout(context: Context?) : SimpleComponent(context, null, 0), RefreshHeader {
    private val label = TextView(context).apply { gravity = Gravity.CENTER; text = "下拉刷新" }

    init {
        // The label is 56dp tall and the full width.
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56f)))
    }

    override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // ReleaseToRefresh is shown when the pull has gone far enough. Refreshing and
        // RefreshReleased both read as refreshing. Every other state, including pulling and
        // finishing, shows the pull-down prompt.
        label.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "松开刷新"
            RefreshState.Refreshing, RefreshState.RefreshReleased -> "正在刷新…"
            else -> "下拉刷新"
        }
    }
}
