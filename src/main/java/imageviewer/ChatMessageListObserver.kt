package imageviewer

import app.chat.ui.ChatMessageContent
import app.model.ChatMessage
import app.triggers.ImageKey
import app.triggers.ImageType

/**
 * Rebuilds messageItemMap from each emitted list and requests metadata only for messages that are
 * new or whose createdAt changed.
 */
class ChatMessageListObserver(private val viewModel: ImageViewerViewModel) : (List<ChatMessage>?) -> Unit {
    override fun invoke(chatMessages: List<ChatMessage>?) {
        // Store for later processing or reprocessing
        viewModel.chatMessages = chatMessages
        val newMessageUuidList = arrayListOf<String>()

        viewModel.chatMessages?.forEach {
            val chatMessageContent = ChatMessageContent(it)
            // Known messages reuse cached metadata, because the fresh ChatMessageContent starts
            // without it.
            if (viewModel.pendingMessageIds.contains(it.uuid)) {
                // Requested before, so look it up in mediaMetaMap
                chatMessageContent.imageMeta = viewModel.mediaMetaMap[ImageKey(ImageType.CHAT_MESSAGE, it.uuid)]
            } else {
                newMessageUuidList.add(it.uuid)
            }

            // Find the corresponding previous chat message content
            val msgContent = viewModel.messageItemMap[it.uuid]
            // Add it to the download list again if the stored message differs
            if (null != msgContent && msgContent.chatMessage.messageTime != chatMessageContent.chatMessage.messageTime) {
                // A changed message is re-requested even when already pending; this can add its
                // uuid to the list twice.
                newMessageUuidList.add(it.uuid)
            }

            // (Re)write the new contents
            viewModel.messageItemMap[it.uuid] = chatMessageContent
        }

        // Skips the service call when nothing is new, so an unchanged list causes no request.
        if (newMessageUuidList.isNotEmpty()) {
            viewModel.pendingMessageIds.addAll(newMessageUuidList)
            // Download media for new or changed messages
            viewModel.chatMessageService.imageService.refreshAll(ArrayList(newMessageUuidList.map { ImageKey(ImageType.CHAT_MESSAGE, it) }), null, viewModel.metaListCallback, viewModel.failureCallback)
        }
    }
}
