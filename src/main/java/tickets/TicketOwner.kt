package tickets

import app.chat.ui.UserListItem
import app.model.ImageMeta

/** The owner a ticket view shows: the name, the initials (shown without a photo) and the photo. */
data class TicketOwner(
    val name: String?,
    val initials: String?,
    val imageMeta: ImageMeta?
) {
    companion object {
        /**
         * The owner of a ticket whose receiver is [receiver]: the chat member with that user id or
         * phone number, named [youText] when it is the app user; null when no member matches.
         */
        @JvmStatic
        fun forReceiver(users: UserListItem?, receiver: String?, youText: String): TicketOwner? {
            if (receiver.isNullOrEmpty()) return null
            val member = users?.members?.firstOrNull {
                it.user.userId.toString() == receiver || it.user.phoneNumber == receiver
            } ?: return null
            val nickname = member.user.nickname
            val initials = nickname.split(' ').filter { it.isNotEmpty() }.take(2)
                .joinToString("") { it.substring(0, 1).uppercase() }
            return TicketOwner(if (member.isAppUser) youText else nickname, initials, member.image)
        }
    }
}
