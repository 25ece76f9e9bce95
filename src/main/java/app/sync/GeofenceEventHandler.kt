/*
 * Works as a success callback that ignores its PurchasedItemCollectionFull result and marks the
 * queued chat message as received for the stored geofence event type.
 */
package app.sync

import app.model.ChatMessage
import app.model.full.PurchasedItemCollectionFull
import failure.Failure

class GeofenceEventHandler(
    private val service: ChatMessageService,
    private val queueItem: ChatMessage,
    private val geofenceEventType: Int,
    private val callback: (Failure) -> Unit
) : (PurchasedItemCollectionFull) -> Unit {
    override fun invoke(result: PurchasedItemCollectionFull) {
        service.markChatMessageAsReceived(queueItem, geofenceEventType, callback)
    }
}
