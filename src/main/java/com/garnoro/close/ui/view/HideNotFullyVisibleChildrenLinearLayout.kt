/*
 * A horizontal LinearLayout that measures children at their full wanted widths and skips drawing
 * any child that extends past the inner right edge. A child that doesn't fit is hidden whole
 * instead of being cut off.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class HideNotFullyVisibleChildrenLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    final override fun drawChild(
        canvas: Canvas,
        child: View,
        drawingTime: Long
    ): Boolean {
        // Example: with width 300 and paddingRight 10, a child ending at 295 is skipped and one
        // ending at 290 is drawn.
        return if (child.right > width - paddingRight) {
            false
        } else {
            super.drawChild(canvas, child, drawingTime)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A vertical orientation fails only when measured, not when it is set.
        if (orientation != HORIZONTAL) {
            throw IllegalArgumentException("Only horizontal LinearLayout orientation is supported")
        }

        // Measuring with an UNSPECIFIED width gives every child its wanted width, whatever room is
        // left.
        val widthMode = MeasureSpec.UNSPECIFIED
        val widthSize = 0
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), heightMeasureSpec)
        // The layout itself keeps the width it is offered, so the overflow lies past its edge.
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), measuredHeight)
    }
}
