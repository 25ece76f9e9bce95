/*
 * Enqueues a geofence passage event as a queue item whose type encodes the direction; unlike the
 * chat-message continuations, it does not trigger queue processing.
 */
package app.sync

import app.triggers.PassageDirection
import app.model.QueueItem
import java.util.UUID

internal class AddGeofenceEventInQueueContinuation(
    private val eventType: PassageDirection,
    private val chatId: Long,
    private val queue: QueueProcessor
) {
    operator fun invoke() {
        // Queue item type 5 for an enter event, 6 otherwise
        val queueType = if (this.eventType == PassageDirection.ENTER) {
            5
        } else {
            6
        }
        val uuid = UUID.randomUUID().toString()
        val queueItem = QueueItem(uuid, queueType)
        // The chatId argument is stored as the geofence id.
        queueItem.geofenceId = this.chatId
        this.queue.queueItemDao.insert(queueItem)
    }
}
