package app.sync

import app.callback.ClosureSupplier
import app.model.Chat
import app.onboarding.ChatSelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChatSavedCallback(
    private val chatService: ChatSyncManager,
    private val callback: ChatSelectionListener
) : ClosureSupplier<Chat, Unit> {

    /**
     * The listener and deep-link storage run at once, without waiting for the background launch to
     * finish.
     */
    override fun invoke(chat: Chat) {
        GlobalScope.launch(Dispatchers.IO) {
            ChatSource(chatService, chat)
        }
        callback.invoke(chat)
        chatService.sendDeepLinkStorage(chat)
    }

}
