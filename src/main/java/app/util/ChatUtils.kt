package app.util

import android.content.Context
import app.chat.ui.ChatUser
import com.garnoro.close.R

/** Texts of the chat header. */
object ChatUtils {

    /**
     * The chat's members for the header's subtext: the others by their phone contact's name or
     * nickname, the app user (type 3) as "You", last; e.g. "Anna, Ben, You".
     */
    @JvmStatic
    fun formatParticipants(context: Context, users: List<ChatUser>): String =
        users.sortedWith(ChatUser.comparator).joinToString(", ") { user ->
            if (user.type == 3) context.getString(R.string.you)
            else user.phoneContact?.displayName ?: user.user.nickname
        }
}
