/*
 * Handles a fetched batch of chat messages. It marks the service as having fetched, stores new
 * messages on the calling thread, and hands updated and deleted messages to background coroutines.
 * It then starts a sync step with the same result. Each non-empty category also stamps the
 * service's last-sent time with the current clock.
 */
package app.sync

import com.garnoro.close.model.transfer.AllChatMessages
import app.util.AppLog
import failure.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatMessagesHandler(
    private val chatService: ChatMessageService,
    private val callback: (Failure) -> Unit,
    private val requestTime: Long,
    private val syncLimit: Int,
    private val fullSync: Boolean
) : (AllChatMessages) -> Unit {
    /**
     * The insert finishes before this method returns. The update, delete and sync coroutines run
     * on Dispatchers.Default with no ordering among them, so setLastSentAt can be stamped before
     * they complete.
     */
    override fun invoke(result: AllChatMessages) {
        AppLog.checkFunctionName(GetChatMessagesReceivedMessage(requestTime))

        chatService.messagesFetched = true

        if (result.chatMessages?.isNotEmpty() == true) {
            chatService.insertIfNotExistsAndMarkAsReceived(
                result.chatMessages!!,
                callback
            )

            chatService.setLastSentAt(System.currentTimeMillis())
        }

        if (result.updatedChatMessages?.isNotEmpty() == true) {
            GlobalScope.launch(Dispatchers.Default) {
                chatService.updateAndMarkAsReceived(
                    result.updatedChatMessages!!,
                    callback
                )
            }

            chatService.setLastSentAt(System.currentTimeMillis())
        }

        if (result.deletedChatMessages?.isNotEmpty() == true) {
            GlobalScope.launch(Dispatchers.Default) {
                chatService.deleteAndMarkAsReceived(
                    result.deletedChatMessages!!,
                    callback
                )
            }

            chatService.setLastSentAt(System.currentTimeMillis())
        }

        GlobalScope.launch(Dispatchers.Default) {
            chatService.syncAllChatMessages(requestTime, result, syncLimit, fullSync)
        }
    }
}
