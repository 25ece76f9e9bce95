package app.chat

import app.model.QueueItem

/**
 * Stores the new queue items and refreshes the view model when their ids change.
 */
internal class ChatIdListUpdater(private val viewModel: ChatViewModel) :
    (List<QueueItem>?) -> Unit {

    override fun invoke(updatedQueueItems: List<QueueItem>?) {
        // Both id lists are taken before the view model is overwritten, so the comparison sees old
        // against new; null and an empty list count as different.
        val originalChatIds = viewModel.queueItems?.map { it.id }
        val updatedChatIds = updatedQueueItems?.map { it.id }
        // The items are always stored, but the view refresh runs only when the id sequence or
        // order changed.
        viewModel.queueItems = updatedQueueItems
        if (originalChatIds != updatedChatIds) {
            viewModel.updateQueueItems()
        }
    }
}
