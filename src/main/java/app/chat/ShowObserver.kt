package app.chat

import app.model.Show

/**
 * Keeps the chat's show in the view model and refreshes the chat header and the show background
 * from it.
 */
class ShowObserver(private val viewModel: ChatViewModel) : (Show?) -> Unit {
    override fun invoke(show: Show?) {
        viewModel.currentShow = show
        viewModel.updateChatState()
        viewModel.updateShowBackground()
    }
}
