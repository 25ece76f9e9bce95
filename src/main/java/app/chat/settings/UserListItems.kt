package app.chat.settings

import app.chat.ui.UserListItem
import app.model.Chat
import app.model.ImageMeta
import app.model.User
import app.triggers.ImageKey
import app.triggers.ImageType

/**
 * The member list for a chat: its members whose user rows are loaded, in the chat's order, with
 * their profile images; empty without a chat.
 */
fun createUserListItem(
    chat: Chat?,
    appUserId: Long?,
    usersById: Map<Long, User>,
    images: Map<ImageKey, ImageMeta>,
): UserListItem {
    val members = chat?.userIds.orEmpty().mapNotNull { id ->
        usersById[id]?.let {
            UserListItem.Member(it, images[ImageKey(ImageType.USER_PROFILE, id)], id == appUserId, id == chat?.adminUserId)
        }
    }
    return UserListItem(members, chat != null && chat.adminUserId == appUserId)
}
