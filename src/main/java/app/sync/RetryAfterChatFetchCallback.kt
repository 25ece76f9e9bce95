/*
 * Callback for a fetched timetable. It ignores the result and calls markChatMessageAsReceived
 * again with the same message, retry count and failure handler.
 */
package app.sync

import app.model.ChatMessage
import app.model.full.TimetableFull
import failure.Failure

class RetryAfterChatFetchCallback(
    private val service: ChatMessageService,
    private val queueItem: ChatMessage,
    private val retryCount: Int,
    private val onResult: (Failure) -> Unit
) : (TimetableFull) -> Unit {
    override fun invoke(timetable: TimetableFull) {
        service.markChatMessageAsReceived(queueItem, retryCount, onResult)
    }
}
