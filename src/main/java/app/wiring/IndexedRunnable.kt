package app.wiring

import androidx.viewpager.widget.ViewPager
import com.garnoro.close.R
import imageviewer.TicketViewerFragment

/**
 * A posted page selection (kind 1, the ticket viewer's, is the one the tree builds): shows page
 * [index] of the ticket pager of [target], a TicketViewerFragment, without animation.
 */
class IndexedRunnable(private val index: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        ((target as TicketViewerFragment).findCachedView(R.id.ticketViewerViewPager) as ViewPager?)
            ?.setCurrentItem(index, false)
    }
}
