package app.chat

import app.model.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Called when a chat item is updated to refresh the adapter item and persist to the service.
 */
internal class ChatItemUpdateHandler(private val fragment: ChatFragment) : (ChatMessage?) -> Unit {

    override fun invoke(chatMessage: ChatMessage?) {
        if (chatMessage != null) {
            fragment.openVideo(chatMessage)
            val viewModel = fragment.viewModel
            if (viewModel != null) {
                // Setting the lowest bit of localId keeps its other bits; it is set before the
                // copy is persisted in the background.
                chatMessage.localStateFlags = chatMessage.localStateFlags or 1
                val chatMessageService = viewModel.chatMessageService
                // The write runs on the IO dispatcher after the on-screen update, so the view
                // never waits for storage.
                GlobalScope.launch(Dispatchers.IO) {
                    chatMessageService.update(chatMessage)
                }
            }
        }
    }
}
