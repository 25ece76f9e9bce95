package app.chat

import androidx.lifecycle.LiveData
import app.chat.settings.ChatUsersViewModel
import app.chat.ui.UserListItem
import app.model.Chat
import app.sync.AppUserService
import app.sync.ChatSyncManager
import app.sync.PhoneContactsLoader
import app.sync.ShowService
import app.sync.UserService

/**
 * A chat's members for the ticket viewer: the users of the chat's member list, loaded from the
 * database (and fetched from the server when missing), with their profile images.
 */
class GetUsersInChatUseCase(
    val userService: UserService,
    val appUserService: AppUserService,
    val showService: ShowService,
    val phoneContactsLoader: PhoneContactsLoader,
    val chatRepository: ChatSyncManager
) {
    /**
     * The chat's member list, loaded as the group settings load it ([ChatUsersViewModel.loadUsers]);
     * sent again as users and their images arrive.
     */
    fun usersInChat(chat: Chat?): LiveData<UserListItem> {
        val users = ChatUsersViewModel(phoneContactsLoader.application)
        users.chatDetails = chat
        chat?.userIds?.let { users.loadUsers(it) }
        users.publishState()
        return users.usersState
    }
}
