package app.chat

import app.model.Show

/**
 * Invoked when a chat component emits a Show to update viewModel state and background.
 */
internal class ChatStateUpdater(private val viewModel: ChatViewModel) : (Show) -> Unit {

    override fun invoke(show: Show) {
        // The show must be stored before the state and background updates, which read it from the
        // view model.
        viewModel.currentShow = show
        viewModel.updateChatState()
        viewModel.updateShowBackground()
    }
}
