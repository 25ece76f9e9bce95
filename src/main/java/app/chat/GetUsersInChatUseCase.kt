package app.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.chat.settings.createUserListItem
import app.chat.ui.UserListItem
import app.model.Chat
import app.model.ImageMeta
import app.model.User
import app.sync.AppUserService
import app.sync.ChatSyncManager
import app.sync.PhoneContactsLoader
import app.sync.ShowService
import app.sync.UserService
import app.triggers.ImageKey
import app.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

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
    /** The chat's member list; sent again as users and their images arrive. */
    fun usersInChat(chat: Chat?): LiveData<UserListItem> {
        val result = MediatorLiveData<UserListItem>()
        val userIds = chat?.userIds.orEmpty()
        val usersById = HashMap<Long, User>()
        val images = HashMap<ImageKey, ImageMeta>()
        val publish = {
            result.postValue(createUserListItem(chat, appUserService.appUser?.userId, HashMap(usersById), HashMap(images)))
        }
        if (userIds.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                userService.getFromDbOrApiById(userIds)
            }
        }
        result.addSource(userService.userDao.getUsers(userIds)) { users ->
            users?.forEach { user ->
                // Each user's image is asked for once, when the user first arrives.
                if (usersById.put(user.userId, user) == null) {
                    userService.loadProfileImage(user, { imageMeta ->
                        imageMeta?.let { synchronized(images) { images[it.imageKey] = it } }
                        publish()
                    }, { failure -> AppLog.log("Failure: $failure") })
                }
            }
            publish()
        }
        return result
    }
}
