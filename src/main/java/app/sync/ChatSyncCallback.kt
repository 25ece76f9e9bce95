/*
 * Handles a synced chat message: stamps it with the held date, inserts it if absent and marks it
 * received, then always calls onComplete.
 */
package app.sync

import app.model.ChatMessage
import java.util.Date

class ChatSyncCallback(
    private val chatService: ChatMessageService,
    private val date: Date,
    private val onComplete: () -> Unit
) : ((ChatMessage?) -> Unit) {
    override fun invoke(syncedChatMessage: ChatMessage?) {
        // A null result skips the insert but still completes.
        if (syncedChatMessage != null) {
            val chatMessage = chatService.copyWithCreatedAt(syncedChatMessage, date)
            chatService.insertIfNotExistsAndMarkAsReceived(listOf(chatMessage), IgnoreFailureCallback)
        }
        return onComplete()
    }
}
