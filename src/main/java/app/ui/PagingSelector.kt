package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.garnoro.close.R

/**
 * The page markers under a viewer's pager: one marker per page in a horizontal row inside the
 * viewer's HorizontalScrollView, the current one drawn selected and scrolled into view; a tap on
 * a marker hands its page to the bound listener. Until bind gives it a container it draws nothing.
 */
class PagingSelector(activity: Activity, private val context: Context) {

    @JvmField var currentPage = 0
    private var container: HorizontalScrollView? = null
    private var row: LinearLayout? = null
    private var onPageClick: ((Int) -> Unit)? = null

    /**
     * Draws one marker per item of [items] into [container]; [onPageClick] gets the tapped page.
     * [style] is the caller's selector style (1 in the image viewer); both styles draw the same
     * markers here.
     */
    fun bind(container: HorizontalScrollView, items: List<*>, onPageClick: (Int) -> Unit, style: Int) {
        this.container = container
        this.onPageClick = onPageClick
        drawPages(items.size, currentPage)
    }

    /** Redraws [count] markers with [current] selected. */
    fun drawPages(count: Int, current: Int) {
        val container = container ?: return
        val row = row ?: LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            container.removeAllViews()
            container.addView(it)
            container.addOnLayoutChangeListener(LayoutChangeListener(this))
            row = it
        }
        row.removeAllViews()
        val density = context.resources.displayMetrics.density
        for (page in 0 until count) {
            val marker = View(context)
            val params = LinearLayout.LayoutParams((24 * density).toInt(), (4 * density).toInt())
            params.setMargins((2 * density).toInt(), (8 * density).toInt(), (2 * density).toInt(), (8 * density).toInt())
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
        container.smoothScrollTo(marker.left + marker.width / 2 - container.width / 2, 0)
    }
}
