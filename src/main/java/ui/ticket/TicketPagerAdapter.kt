/*
 * A base adapter for ticket pages that keeps one item view per position. instantiateItem returns
 * the position as the page key, and holders maps that key back to its view for isViewFromObject
 * and destroyItem. Each call refills the view from the items of TicketListPagerAdapter. Because
 * getItemPosition always returns POSITION_NONE, a data change rebuilds every page, and the rebuilt
 * pages reuse the stored views.
 */
package ui.ticket

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.garnoro.close.ui.tickets.view.TicketItemView
import ticketlist.TicketListPagerAdapter

abstract class TicketPagerAdapter : PagerAdapter() {

    var pageSelectedListener: ((page: Int) -> Unit)? = null

    private val holders = LinkedHashMap<Int, ViewWithType>()

    /**
     * The concrete adapter must be a TicketListPagerAdapter, or this cast throws.
     */
    override fun getCount(): Int = (this as TicketListPagerAdapter).items.size

    data class ViewWithType(val view: View, val viewType: Int = 0)

    override fun isViewFromObject(view: View, keyObject: Any): Boolean {
        return holders[keyObject]?.view === view
    }

    override fun getItemPosition(keyObject: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    abstract fun createItemView(parent: ViewGroup?): TicketItemView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = holders.getOrPut(position) { ViewWithType(createItemView(container)) }
        // The listener is set again on each instantiation, so it reports this position.
        holder.view.setOnClickListener { pageSelectedListener?.invoke(position) }
        val view: View
        if (holder.viewType == 0) {
            view = holder.view
        } else {
            // a holder of another type gets a fresh item view
            view = createItemView(container)
            holders.remove(position)
            holders[position] = ViewWithType(view)
            view.setOnClickListener { pageSelectedListener?.invoke(position) }
        }
        val item = (this as TicketListPagerAdapter).items[position]
        (view as TicketItemView).setContent(item)
        container.addView(view)

        return position
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val holder: ViewWithType? = holders[position]
        container.removeView(holder?.view)
    }
}
