/*
 * FrameLayout that derives its height from its measured width.
 */
package com.wk.ai.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout whose height follows its width: height = width / ratio (ratio <= 0: as measured). */
class RatioLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var ratio = 0f

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        // requestLayout makes the view measure again with the new ratio.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's height spec is replaced by an exact one; e.g. width 1080 and ratio 0.5625
        // give height 1920.
        val height = (MeasureSpec.getSize(widthMeasureSpec) / ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
