package app.chat.ui

import app.model.ImageMeta
import app.model.User

/**
 * The member list of a chat's settings: the members in the chat's order, each with its profile
 * image when loaded, and whether the app user is the chat's admin.
 */
data class UserListItem(
    val members: List<Member>,
    val appUserIsAdmin: Boolean,
) {
    data class Member(val user: User, val image: ImageMeta?, val isAppUser: Boolean, val isAdmin: Boolean)
}
