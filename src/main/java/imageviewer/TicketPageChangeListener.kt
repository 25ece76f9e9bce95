/*
 * Reacts to a page selection in the ticket pager by reading the fragment's view model: when the
 * position lies inside the ticket list and a message UUID is set, it converts the chat id to Long.
 */
package imageviewer

import androidx.viewpager.widget.ViewPager

import tickets.TicketContent as TicketItemViewData

class TicketPageChangeListener(
    private val ticketViewerFragment: TicketViewerFragment,
    private val ticketItems: List<TicketItemViewData>
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        with(ticketViewerFragment.viewModel) {
            if (position < ticketItems.size) {
                if (chatMessageUuid != null) {
                    chatId?.toLong()
                }
            }
        }
    }
}
