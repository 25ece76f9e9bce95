/*
 * Deletes chat messages locally, together with their type-specific content and cached images, then
 * reports their uuids as deleted-and-received through the API facade in one request. Messages are
 * processed one at a time in a fixed order: linked content by type, the public image record, the
 * image data, and finally the message row. The uuid list is gathered along the way.
 */
package app.sync

import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import com.garnoro.close.model.transfer.ChatMessageUuid
import failure.Failure
import app.model.ChatMessage
import app.triggers.ContentType
import app.triggers.ImageKey
import app.triggers.ImageType

suspend fun deleteAndMarkAsReceived(
    chatMessages: List<ChatMessage>,
    chatService: ChatMessageService,
    onResult: ((Failure) -> Unit)
) {
    val chatMessageUuids = arrayListOf<ChatMessageUuid>()
    chatMessages.forEach { chatMessage ->
        when (chatMessage.contentType) {
            ContentType.SHOP_PRODUCT -> {
                chatService.shopProductService.deleteChatMessage(chatMessage.uuid)
            }
            ContentType.PURCHASED_ITEM_COLLECTION -> {
                chatService.purchasedItemCollectionService.deleteByChatMessageUuid(chatMessage.uuid)
            }
            ContentType.SURVEY -> {
                chatService.surveyService.deleteChatMessage(chatMessage.uuid)
            }
            ContentType.COUNTDOWN_CLOCK -> {
                chatService.timetableService.deleteChatMessage(chatMessage.uuid)
            }
            else -> {}
        }
        val imageKey = ImageKey(ImageType.CHAT_MESSAGE, chatMessage.uuid)
        val cachedImage = chatService.imageService.publicImageDao.findByKey(imageKey)
        if (cachedImage != null) {
            chatService.imageService.publicImageDao.delete(cachedImage)
        }
        chatService.imageService.deleteImageData(imageKey)
        chatService.chatMessageDao.delete(
            chatMessage
        )
        chatMessageUuids.add(ChatMessageUuid(chatMessage.uuid))
    }
    // An empty input list sends no request, so onResult is never called in that case.
    if (chatMessageUuids.isNotEmpty()) {
        chatService.chatMessageApiFacade.markChatMessagesAsReceived(AllMarkChatMessageUuids().apply {
            deletedChatMessageUuids = chatMessageUuids
        }, NoOpCallback, onResult)
    }
}
