package imageviewer

import app.chat.ui.ChatUser
import app.model.User

/**
 * Stores the raw users, then publishes them as ChatUser entries in the same order.
 */
class UsersLoadedHandler(private val viewModel: PurchasesViewModel): (List<User>) -> Unit {
    override fun invoke(it: List<User>) {
        viewModel.users = it

        val appUser = viewModel.appUserService.appUser
        // With no app user, serverId is null and every user gets type 1.
        val serverId = appUser?.userId
        val chatUsers = mutableListOf<ChatUser>()

        // The app's own user gets type 3, everyone else type 1; phone numbers are not passed on
        viewModel.users.indices.forEach {
            val userId = viewModel.users[it].userId
            chatUsers.add(ChatUser(viewModel.users[it], if (serverId != null && serverId == userId) 3 else 1).apply { if (viewModel.users[it].phoneNumber != null) phoneNumber = null })
        }

        viewModel.usersLiveData.postValue(chatUsers)
    }
}
