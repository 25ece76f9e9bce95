/*
 * A ViewPager whose height is fixed to its first child's height plus vertical padding. That height
 * is computed once and cached, and setInitialHeight can preset it.
 */
package com.garnoro.close.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var cachedHeightSpec: Int? = null

    companion object {
        val ZERO_EXACTLY_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cache is filled once, so later content changes don't resize the pager. With no
        // children it stays null, the height becomes exactly 0, and the next measure tries again.
        if (cachedHeightSpec == null) {
            cachedHeightSpec = if (childCount > 0) {
                val firstChild = getChildAt(0)
                firstChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val childHeight = firstChild.measuredHeight
                // Example: a child height of 200 with top and bottom padding of 8 each gives an
                // exact spec of 216.
                val measuredHeight = childHeight + paddingTop + paddingBottom

                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            } else {
                null
            }
        }
        super.onMeasure(widthMeasureSpec, cachedHeightSpec ?: ZERO_EXACTLY_SPEC)
    }

    fun setInitialHeight(height: Int) {
        cachedHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

}
