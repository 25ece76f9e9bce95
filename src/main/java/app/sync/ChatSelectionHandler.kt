package app.sync

import app.model.Chat

/**
 * Inserts the chat and its local state in the background via [chatService],
 * passes the chat to [onChatSelected] and then to [ChatService.sendDeepLinkStorage].
 */
class ChatSelectionHandler(
    private val chatService: ChatService,
    private val onChatSelected: (Chat) -> Unit
) : (Chat) -> Unit {
    override fun invoke(chat: Chat) {
        androidx.lifecycle.p0_2.w0(
            ci.l0_2.c,
            ci.d0_2.a
        ) {
            chatService.insertChatAndAddLocalChatState(chat)
        }
        // Only the insert is inside the block above. onChatSelected and then sendDeepLinkStorage
        // run afterwards on the calling thread.
        onChatSelected(chat)
        chatService.sendDeepLinkStorage(chat)
    }
}
