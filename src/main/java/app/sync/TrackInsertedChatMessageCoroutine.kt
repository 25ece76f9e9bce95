/*
 * Passes one received chat message to the chat service's notifyMessageReceived.
 */
package app.sync

import app.model.ChatMessage

class TrackInsertedChatMessageCoroutine(
        private val chatService: ChatMessageService,
        private val message: ChatMessage
) {
    fun invokeSuspend() {
        chatService.notifyMessageReceived(message)
    }
}
