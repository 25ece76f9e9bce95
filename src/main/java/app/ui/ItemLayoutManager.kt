package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A view pager that pages vertically (the base of CloseVerticalViewPager, the camera's filter
 * pager): the pages are laid over each other and moved along the y axis, and touches are handed to
 * the horizontal pager with x and y swapped.
 */
open class ItemLayoutManager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Swaps the event's x and y, scaled to the other axis; a second call swaps them back. */
    private fun swapXY(event: MotionEvent): MotionEvent {
        if (width > 0 && height > 0) {
            val newX = event.y / height * width
            val newY = event.x / width * height
            event.setLocation(newX, newY)
        }
        return event
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(event))
        swapXY(event)
        return intercepted
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(swapXY(event))

    /** Cancels the horizontal slide and slides the page vertically instead. */
    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                page.translationX = page.width * -position
                page.translationY = position * page.height
            }
        }
    }
}
