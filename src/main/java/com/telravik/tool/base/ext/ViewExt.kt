/*
 * View helpers: one hides a view, the other builds a solid, rounded background from a string color
 * and string radius values.
 */
package com.telravik.tool.base.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.blankj.utilcode.util.SizeUtils

fun View.gone() {
    visibility = View.GONE
}

/** A solid [color] background with the corner radii, in dp, top-left, top-right, bottom-right, bottom-left. */
fun View.setShapeBackground(color: String, topLeft: String, topRight: String, bottomRight: String, bottomLeft: String) {
    val radii = listOf(topLeft, topRight, bottomRight, bottomLeft)
        .flatMap { val px = SizeUtils.dp2px(it.toFloat()).toFloat(); listOf(px, px) }
    background = GradientDrawable().apply {
        setColor(Color.parseColor(color))
        cornerRadii = radii.toFloatArray()
    }
}

fun View.setRoundBackground(color: String, topLeft: String, topRight: String, bottomRight: String, bottomLeft: String) =
    setShapeBackground(color, topLeft, topRight, bottomRight, bottomLeft)
