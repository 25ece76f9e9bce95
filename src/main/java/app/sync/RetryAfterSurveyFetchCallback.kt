/*
 * Callback for a fetched survey. It ignores the result and calls markChatMessageAsReceived again
 * with the same message, retry count and failure handler.
 */
package app.sync

import app.model.ChatMessage
import app.model.full.SurveyFull
import failure.Failure

class RetryAfterSurveyFetchCallback(
    private val service: ChatMessageService,
    private val queueItem: ChatMessage,
    private val retryCount: Int,
    private val onResult: (Failure) -> Unit
) : (SurveyFull) -> Unit {
    override fun invoke(surveyFull: SurveyFull) {
        service.markChatMessageAsReceived(queueItem, retryCount, onResult)
    }
}
