package app.chat

import androidx.recyclerview.widget.RecyclerView

/**
 * Follows the user's scrolling of the chat list: isScrollingByUser while the user drags it (until
 * it comes to rest), and autoScrollPaused while the user has moved it more than
 * scrollByUserThreshold pixels away from its bottom, so new messages don't pull it down.
 */
class ChatScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> fragment.isScrollingByUser = true
            RecyclerView.SCROLL_STATE_IDLE -> fragment.isScrollingByUser = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.isScrollingByUser) {
            val visibleHeight = recyclerView.height - (recyclerView.paddingBottom + recyclerView.paddingTop)
            val distanceToBottom = recyclerView.computeVerticalScrollRange() -
                    recyclerView.computeVerticalScrollOffset() - visibleHeight
            fragment.autoScrollPaused = distanceToBottom > fragment.scrollByUserThreshold
        }
    }
}
