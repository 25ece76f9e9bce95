package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages vertically (the camera's filter pager, CloseVerticalViewPager): the pages
 * are moved on the y axis instead of the x axis, and touch events reach the ViewPager with x and y
 * swapped, so a vertical swipe turns the pages. The children get the events as they came.
 */
open class ItemLayoutManager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** The event's position mirrored on the diagonal, scaled to the pager's size. */
    private fun swapXY(event: MotionEvent): MotionEvent {
        if (width > 0 && height > 0) {
            val x = event.y / height * width
            val y = event.x / width * height
            event.setLocation(x, y)
        }
        return event
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(event))
        // Swapped back, so the children see the original position.
        swapXY(event)
        return intercepted
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(swapXY(event))

    /** Undoes the horizontal slide of each page and slides it vertically instead. */
    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1f || position > 1f) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                page.translationX = page.width * -position
                page.translationY = position * page.height
            }
        }
    }
}
