/*
 * Callback for a fetched shop product. It ignores the result and calls markChatMessageAsReceived
 * again, passing the same message, retry count and failure handler.
 */
package app.sync

import app.model.ChatMessage
import app.model.full.ShopProductFull
import failure.Failure

class RetryAfterFetchCallback(
    private val service: ChatMessageService,
    private val queueItem: ChatMessage,
    private val retryCount: Int,
    private val onResult: (Failure) -> Unit
) : (ShopProductFull) -> Unit {
    override fun invoke(shopProductFull: ShopProductFull) {
        service.markChatMessageAsReceived(queueItem, retryCount, onResult)
    }
}
