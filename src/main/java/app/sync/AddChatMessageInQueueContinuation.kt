/*
 * Enqueues a plain chat message under a fresh random UUID, then triggers processing of the queue's
 * first items.
 */
package app.sync

import app.model.QueueItem
import java.util.UUID

internal class AddChatMessageInQueueContinuation(
    private val chatId: Long,
    private val text: String,
    private val queue: QueueProcessor
) {
    operator fun invoke() {
        val uuid = UUID.randomUUID().toString()
        // Queue item type 1: plain chat message
        val queueItem =
            QueueItem(uuid, 1, this.chatId, this.text)
        this.queue.queueItemDao.insert(queueItem)
        // Runs after the insert so the new item can be picked up.
        this.queue.processFirstQueueItems()
    }
}
