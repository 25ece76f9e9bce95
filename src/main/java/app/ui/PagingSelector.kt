package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.garnoro.close.R

/**
 * The page markers beside a pager: one marker per page in a row inside the bound scroll view (a
 * horizontal row in a viewer's HorizontalScrollView, a vertical column in the camera's
 * ImageSelectorScrollView, a ScrollView), the current one drawn selected and scrolled into view; a
 * tap on a marker hands its page to the bound listener. Until bind gives it a container it draws
 * nothing.
 */
class PagingSelector(activity: Activity, private val context: Context) {

    @JvmField var currentPage = 0
    private var container: FrameLayout? = null
    private var row: LinearLayout? = null
    private var onPageClick: ((Int) -> Unit)? = null

    /**
     * Draws one marker per item of [items] into [container]; [onPageClick] gets the tapped page.
     * [style] is the caller's selector style (1 in the image viewer); both styles draw the same
     * markers here.
     */
    fun bind(container: FrameLayout, items: List<*>, onPageClick: (Int) -> Unit, style: Int) {
        this.container = container
        this.onPageClick = onPageClick
        drawPages(items.size, currentPage)
    }

    /** Redraws [count] markers with [current] selected. */
    fun drawPages(count: Int, current: Int) {
        val container = container ?: return
        val row = row ?: LinearLayout(context).also {
            it.orientation = if (container is ScrollView) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            container.removeAllViews()
            container.addView(it)
            container.addOnLayoutChangeListener(LayoutChangeListener(this))
            row = it
        }
        row.removeAllViews()
        val density = context.resources.displayMetrics.density
        for (page in 0 until count) {
            val marker = View(context)
            val length = (24 * density).toInt()
            val thickness = (4 * density).toInt()
            val gap = (2 * density).toInt()
            val inset = (8 * density).toInt()
            val params: LinearLayout.LayoutParams
            if (row.orientation == LinearLayout.VERTICAL) {
                params = LinearLayout.LayoutParams(thickness, length)
                params.setMargins(inset, gap, inset, gap)
            } else {
                params = LinearLayout.LayoutParams(length, thickness)
                params.setMargins(gap, inset, gap, inset)
            }
            marker.layoutParams = params
            marker.setOnClickListener { onPageClick?.invoke(page) }
            row.addView(marker)
        }
        setCurrentPage(current)
    }

    /** Draws [page]'s marker selected and the others not, and scrolls it into view. */
    fun setCurrentPage(page: Int) {
        currentPage = page
        val row = row ?: return
        for (index in 0 until row.childCount) {
            row.getChildAt(index).setBackgroundResource(
                if (index == page) R.drawable.broken_progress_bar_rectangle_selected
                else R.drawable.broken_progress_bar_rectangle_deselected)
        }
        scrollToPage(page)
    }

    /** Scrolls the container so that [page]'s marker is centred where the row allows it. */
    fun scrollToPage(page: Int) {
        val container = container ?: return
        val marker = row?.getChildAt(page) ?: return
        when (container) {
            is ScrollView -> container.smoothScrollTo(0, marker.top + marker.height / 2 - container.height / 2)
            is HorizontalScrollView -> container.smoothScrollTo(marker.left + marker.width / 2 - container.width / 2, 0)
        }
    }
}
