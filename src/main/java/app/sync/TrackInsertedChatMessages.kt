/*
 * Notifies the service once for each listed uuid whose chat message is stored. Uuids with no
 * stored message are skipped without any signal.
 */
package app.sync

import com.garnoro.close.model.transfer.ChatMessageUuid

internal class TrackInsertedChatMessages(
    private val uuids: ArrayList<ChatMessageUuid>,
    private val service: ChatMessageService
) {
    fun run() {
        for(uuid in uuids) {
            val chatMessage = service.chatMessageDao.findByUuid(uuid.uuid)
            if(chatMessage != null) {
                service.notifyMessageReceived(chatMessage)
            }
        }
    }
}
