package ticketlist

import android.view.ViewGroup
import com.garnoro.close.ui.tickets.view.TicketItemView
import tickets.TicketContent
import ui.ticket.TicketPagerAdapter

/**
 * The ticket pager's adapter: one [TicketItemView] per ticket of [items], with the owner texts in
 * [contactTextColor] and [placeholderResId] while the artwork loads. With [usingExternalImageMeta]
 * the artwork is the items' loaded image; without, the view fetches the ticket's artwork by key.
 */
class TicketListPagerAdapter(
    private val contactTextColor: Int,
    private val placeholderResId: Int,
    private val usingExternalImageMeta: Boolean
) : TicketPagerAdapter() {

    @JvmField
    var items: List<TicketContent> = listOf()

    /** A tap on a ticket (its position); the pager's page listener under the chat's name. */
    var onTicketClick: ((Int) -> Unit)?
        get() = pageSelectedListener
        set(value) {
            pageSelectedListener = value
        }

    override fun createItemView(parent: ViewGroup?): TicketItemView {
        val view = TicketItemView(parent!!.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.usingExternalImageMeta = usingExternalImageMeta
        view.ticketBackgroundPlaceholderResId = placeholderResId
        view.setContactTextColor(contactTextColor)
        return view
    }
}
