/*
 * Moves preloaded chat messages into the chat. After countSince(now) runs, each row from
 * getAllOrders is handled in turn: a row with a lastUpdatedAt becomes a ChatMessage dated at that
 * time, which is inserted if its uuid is new, and its chat's local state is updated. Every
 * preloaded row is then deleted, and the service's isRunning flag is cleared at the end.
 */
package app.sync

import app.model.ChatMessage
import java.util.Date

class CheckAndProcessHitsJob(private val service: PreloadedChatMessageScheduler) {
    fun run() {
        val now = Date()
        // Due date-time messages are marked hit first so they are copied into the chat below.
        service.preloadedChatMessageDao.countSince(now)
        // Null entries are dropped, so the index below counts only real rows.
        val retrieved = service.preloadedChatMessageDao.getAllOrders().filterNotNull()
        retrieved.forEachIndexed { index, preloadedChatMessage ->
            preloadedChatMessage.lastUpdatedAt?.let { date ->
                val chatMessage = ChatMessage(
                    preloadedChatMessage.uuid,
                    preloadedChatMessage.chatId,
                    preloadedChatMessage.sticky,
                    preloadedChatMessage.fromUserId,
                    preloadedChatMessage.toUserId,
                    date,
                    preloadedChatMessage.type,
                    preloadedChatMessage.body,
                    preloadedChatMessage.buttonText,
                    preloadedChatMessage.url,
                    preloadedChatMessage.openUrlInApp,
                    preloadedChatMessage.width,
                    preloadedChatMessage.height,
                    preloadedChatMessage.origin,
                    preloadedChatMessage.backgroundColor,
                    preloadedChatMessage.textColor,
                    preloadedChatMessage.carousel,
                    preloadedChatMessage.carouselSortOrder,
                    preloadedChatMessage.title,
                    preloadedChatMessage.description
                )

                // Sticky messages take infoSpaceSortOrder, or 500 when it is null. Other messages
                // take the current epoch milliseconds plus the row's index. For example, three
                // rows read at T, T and T+1 ms get T, T+1 and T+3, so the list order is kept.
                if (preloadedChatMessage.sticky) {
                    chatMessage.sortOrder = preloadedChatMessage.infoSpaceSortOrder ?: 500L
                } else {
                    chatMessage.sortOrder = Date().time + index
                }

                // A message whose uuid already exists is left as stored and is not overwritten.
                val retrieved = service.chatMessageService.chatMessageDao.findByUuid(chatMessage.uuid)
                if (retrieved == null) {
                    service.chatMessageService.chatMessageDao.insert(chatMessage)
                }

                // This runs for every dated row, including those whose insert was skipped.
                service.chatService.updateLocalState(
                    preloadedChatMessage.chatId,
                    chatMessage.sticky
                )
            }

            // Rows without a lastUpdatedAt are deleted too, without being copied.
            service.preloadedChatMessageDao.delete(preloadedChatMessage)
        }

        service.isRunning = false
    }
}
