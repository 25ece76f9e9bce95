/*
 * Applies each chat-with-state update to the view model: it stores and publishes the chat, reloads
 * users only when membership changed since the previous update, and then updates presence.
 */
package app.chat.settings

import app.model.full.ChatWithState

class ChatStateHandler(private val viewModel: ChatUsersViewModel):
    (ChatWithState?) -> Unit {
    // get users
    override fun invoke(chatWithState: ChatWithState?) {
        viewModel.apply {
            chatDetails = chatWithState?.chat
            chatDetailsLiveData.value = chatDetails

            // True when the chat has no user ids or its ids equal those already requested. For
            // example, requested [1,2] with chat ids [1,2] and unchanged invitations skips
            // reloading.
            val users = chatDetails?.userIds == null || requestedUserIds == chatDetails?.userIds
            if (!users || previousChatDetails?.invitedUserIds != chatDetails?.invitedUserIds || previousChatDetails?.invitedPhoneNumbers != chatDetails?.invitedPhoneNumbers) {
                chatDetails?.userIds?.let { loadUsers(it) }
                chatDetails?.invitedUserIds?.let { loadUsers(it) }
                publishState()
            }
            previousChatDetails = chatDetails
            chatWithState?.localChatState?.let { userDetailsLiveData.value = it.chatPresenceState }
        }
    }
}
