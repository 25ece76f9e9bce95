/*
 * Pushes each received show, null included, into the chat-members LiveData.
 */
package app.chat.settings

import app.model.Show

class ChatMembershipHandler(private val viewModel: ChatUsersViewModel) : (Show?) -> Unit {
    override fun invoke(show: Show?) {
        viewModel.chatMembersLiveData.value = show
    }
}
