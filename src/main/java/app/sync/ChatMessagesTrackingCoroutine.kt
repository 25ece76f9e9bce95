/*
 * Sends one analytics event describing a chat-message fetch. It is tagged with the chat's show,
 * the chat, the sync trigger name, the fallback flag and the message count. Nothing is tracked
 * when the chat or its show cannot be found.
 */
package app.sync

import app.analytics.AnalyticsEvent
import app.player.Registry as EventProperties
import app.analytics.EventParams as TrackingParams
import app.enums.StringFormats
import com.garnoro.close.model.transfer.AllChatMessages

class ChatMessagesTrackingCoroutine(
        private val chatService: ChatMessageService,
        private val chatId: Long,
        private val messages: AllChatMessages,
        private val trigger: Int,
        private val fallback: Boolean
) {
    suspend fun invokeSuspend() {
        with(chatService) {

            chatService.chatDao.findById(chatId)?.let { chat ->
                showService.getShow(chat.showId)?.let { show ->
                    val totalSize = (messages.chatMessages?.size ?: 0) + (messages.updatedChatMessages?.size ?: 0) + (messages.deletedChatMessages?.size ?: 0)
                    val params = EventProperties(7)
                    TrackingParams.addShow(params, show)
                    TrackingParams.addChat(params, chat)
                    params.putString("trigger", "trigger", StringFormats.syncModeName(trigger))
                    params.putBoolean("fallback", "fallback", fallback)
                    // numberOfMessages adds new, updated and deleted messages together, and a null
                    // list counts as zero. For example, 4 new, 1 updated and no deleted list give
                    // 5.
                    params.putInt("numberOfMessages", totalSize, "number_of_messages")
                    tracker.track(AnalyticsEvent.GET_CHAT_MESSAGES_CALL, params)
                }
            }
        }

    }
}
