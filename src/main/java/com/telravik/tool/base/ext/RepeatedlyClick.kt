/*
 * Counts clicks and calls onRepeatedClick when eleven clicks land within 2000 ms of the first. The
 * first click records its time. Later clicks raise the count up to maxClickCount, and the click
 * after that resets the count and checks the elapsed time.
 */
package com.telravik.tool.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// 在限定时间内连续点击多次后触发 onRepeatedClick
abstract class RepeatedlyClick : View.OnClickListener {
    private val clickIntervalMillis = 2000

    private val maxClickCount = 10

    //点击次数的初始值
    private var initialClickCount = 0

    //当前点击次数
    private var clickCount = 0
    private var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        when {
            // A count equal to the initial value starts a new series, and the series is timed from
            // this click.
            clickCount == initialClickCount -> {
                lastClickTime = currentTime
                clickCount++
            }

            // For example, with the first click at 0 ms and the eleventh at 1500 ms, the count has
            // reached 10, resets to 0, and 1500 < 2000 fires the callback. At 2500 ms the count
            // resets without firing, and the next click starts a new series.
            clickCount == maxClickCount -> {
                clickCount = initialClickCount
                val timeInterval = currentTime - lastClickTime
                if (timeInterval < clickIntervalMillis) {
                    onRepeatedClick(view)
                }
            }

            else -> {
                //每次点击时累加点击次数
                clickCount++
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    abstract fun onRepeatedClick(view: View)
}
