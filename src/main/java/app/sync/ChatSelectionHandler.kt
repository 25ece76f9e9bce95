package app.sync

import app.model.Chat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Inserts the chat and its local state in the background via [chatService],
 * passes the chat to [onChatSelected] and then to [ChatSyncManager.sendDeepLinkStorage].
 */
class ChatSelectionHandler(
    private val chatService: ChatSyncManager,
    private val onChatSelected: (Chat) -> Unit
) : (Chat) -> Unit {
    override fun invoke(chat: Chat) {
        GlobalScope.launch(Dispatchers.IO) {
            chatService.insertChatAndAddLocalChatState(chat)
        }
        // Only the insert is inside the block above. onChatSelected and then sendDeepLinkStorage
        // run afterwards on the calling thread.
        onChatSelected(chat)
        chatService.sendDeepLinkStorage(chat)
    }
}
