package app.chat.ui

import app.model.ImageMeta
import app.model.User
import com.garnoro.close.model.transfer.PhoneContact

/**
 * A member of a chat as the chat lists show it. type: 1 another member, 2 the member who
 * invited the app user, 3 the app user.
 */
class ChatUser(val user: User, val type: Int) {
    var thumbnail: ImageMeta? = null
    var fallbackName: String? = null
    var phoneNumber: String? = user.phoneNumber
    var phoneContact: PhoneContact? = null

    companion object {
        /** Other members by the name shown for them, the app user last. */
        val comparator: Comparator<ChatUser> = compareBy<ChatUser> { it.type == 3 }
            .thenBy { (it.phoneContact?.displayName ?: it.user.nickname).lowercase() }
    }
}
