/*
 * Merges updated chat items into the fragment's info list. Each item is matched to an existing
 * entry by its kind and replaced with a copy when it differs; otherwise a copy is inserted before
 * the first entry with a larger sort key, and the adapter is told of each change. Afterwards the
 * fragment refreshes its views and scroll state.
 */
package app.chat

import app.chat.ui.CarouselContent
import app.chat.ui.ChatItem
import app.chat.ui.ChatMessageContent
import app.chat.ui.ShowHeaderContent

/**
 * Called when info messages change to update the display list and adapter.
 */
internal class InfoMessageListUpdater(private val fragment: ChatFragment) :
    (List<ChatItem>?) -> Unit {

    override fun invoke(updatedMessages: List<ChatItem>?) {
        val displayInfoMessageList = fragment.infoMessages
        // A null or empty update returns before the views or scroll state are refreshed.
        if (updatedMessages.isNullOrEmpty()) return
        // Captured before any insert, so a list that started empty gets one full adapter refresh
        // at the end.
        val currentLength = displayInfoMessageList.size
        for (updatedItem in updatedMessages.orEmpty()) {
            var displayIndex = 0
            // CarouselContent is a ChatMessageContent, so it has to be matched first
            when (updatedItem) {
                is CarouselContent -> {
                    displayIndex = displayInfoMessageList.indexOfFirst { item ->
                        item is CarouselContent &&
                                item.chatMessage.carousel == updatedItem.chatMessage.carousel
                    }
                }

                is ShowHeaderContent -> {
                    displayIndex =
                        displayInfoMessageList.indexOfFirst { it is ShowHeaderContent }
                }

                is ChatMessageContent -> {
                    displayIndex =
                        fragment.indexOfInfoMessage(updatedItem.chatMessage.uuid)
                }
            }
            if (displayIndex > -1) {
                if (updatedItem != displayInfoMessageList[displayIndex]) {
                    displayInfoMessageList[displayIndex] = updatedItem.copy()
                    fragment.infoMessageAdapter.notifyItemChanged(displayIndex)
                }
            } else {
                // Example: with sort keys 1, 5 and 9, a new key of 6 gives index 2, so the item
                // lands between 5 and 9; a key of 10 finds no larger key and is appended.
                val index =
                    displayInfoMessageList.indexOfFirst { it.sortKey > updatedItem.sortKey }
                if (index >= 0) {
                    displayInfoMessageList.add(index, updatedItem.copy())
                    fragment.infoMessageAdapter.notifyItemInserted(index)
                } else {
                    displayInfoMessageList.add(updatedItem.copy())
                    fragment.infoMessageAdapter.notifyItemInserted(displayInfoMessageList.lastIndex)
                }
            }
        }
        if (currentLength == 0) {
            fragment.infoMessageAdapter.notifyDataSetChanged()
        }
        fragment.updateViews()
        fragment.updateScrollState()
    }
}
