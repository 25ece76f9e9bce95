/*
 * Handles each saved chat by starting a background database insert, then running the wrapped
 * callback and deep-link storage at once, without waiting for that insert.
 */
package app.sync

import app.model.Chat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChatSavedCallback(
    private val chatService: ChatSyncManager,
    private val callback: (Chat) -> Unit
) : (Chat) -> Unit {

    override fun invoke(chat: Chat) {
        GlobalScope.launch(Dispatchers.IO) {
            chatService.insertChatAndAddLocalChatState(chat)
        }
        callback.invoke(chat)
        chatService.sendDeepLinkStorage(chat)
    }

}
