/*
 * Stores a batch of server chat messages and reports back the ones it rejects. Each message is
 * translated, then inserted when new and its condition holds, or updated when already stored, and
 * then dispatched by type. Rejected uuids are collected and sent in one mark-as-received request
 * at the end.
 */
package app.sync

import app.model.ChatMessage
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import com.garnoro.close.model.transfer.ChatMessageUuid
import failure.Failure
import java.util.Date

class UpdateAndMarkReceivedAction(private val messages: List<ChatMessage>, private val chatMessageService: ChatMessageService, private val onComplete: (failure: Failure) -> Unit) : () -> Unit {
    override fun invoke() {
        val idsToMarkAsReceived = mutableListOf<ChatMessageUuid>()

        messages.forEachIndexed { index, remoteChatMessage ->

            chatMessageService.resolveTranslations(remoteChatMessage)

            val localChatMessageOptional = this.chatMessageService.chatMessageDao.findByUuid(remoteChatMessage.uuid)
            if (localChatMessageOptional == null) {
                // it doesn't exist locally yet, insert or reject it.
                if (chatMessageService.isConditionTrue(remoteChatMessage)) {
                    if (remoteChatMessage.origin != 4
                            && !remoteChatMessage.sticky) {
                        // Gives new ordinary messages a sort order of now plus their batch index,
                        // so a batch keeps its order: with now 1000, indexes 0, 1 and 2 get 1000,
                        // 1001 and 1002. Origin 4 and sticky messages keep the server's value.
                        remoteChatMessage.sortOrder = Date().time + index
                    }
                    chatMessageService.imageService.syncImageMetas(remoteChatMessage.attachments?.filterNotNull())
                    chatMessageService.chatMessageDao.insert(remoteChatMessage)
                } else {
                    // A rejected new message is never stored; only its uuid is kept for the final
                    // request.
                    idsToMarkAsReceived.add(ChatMessageUuid(remoteChatMessage.uuid))
                }
            } else {
                // keep the stored sort order for non-sticky messages
                if (!remoteChatMessage.sticky) {
                    // Copying the stored value keeps an updated non-sticky message in place;
                    // sticky messages take the server's sortOrder.
                    remoteChatMessage.sortOrder = localChatMessageOptional.sortOrder
                }
                chatMessageService.imageService.syncImageMetas(remoteChatMessage.attachments?.filterNotNull())
                chatMessageService.chatMessageDao.update(remoteChatMessage)
            }

            // invoke checks for specific message types
            chatMessageService.dispatchByMessageType(remoteChatMessage, 2, onComplete, idsToMarkAsReceived)
        }

        // mark all rejected messages as received
        if (idsToMarkAsReceived.isNotEmpty()) {
            val markIdsAsReceived = AllMarkChatMessageUuids()
            markIdsAsReceived.updatedChatMessageUuids = idsToMarkAsReceived

            // Success is ignored; only a failure reaches onComplete.
            chatMessageService.chatMessageApiFacade.markChatMessagesAsReceived(
                    markIdsAsReceived,
                    {},
                    onComplete)
        }
    }
}
