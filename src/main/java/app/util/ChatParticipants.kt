/*
 * Builds a chat subtitle from participant first names, joined with commas and with a localized
 * "and" before the last name.
 */
package app.util

import android.content.Context
import androidx.preference.PreferenceManager
import app.chat.ui.ChatUser
import com.garnoro.close.R
import java.util.Locale

object ChatParticipants {

fun joinParticipantNames(context: Context, chatParticipants: List<ChatUser>): String {
    if (chatParticipants.size < 2) {
        return context.resources.getString(R.string.chat_title_subtitle)
    }

    val andString = context.resources.getString(R.string.and)
    // Type 2 entries are left out, and type 3 is written as the lowercase word for "you".
    val otherParticipantNames = chatParticipants.filter { it.type != 2 }

    val chatSubtitle = otherParticipantNames.sortedWith(ChatUser.comparator).joinToString(transform = {
        if (it.type == 3) {
            context.resources.getString(R.string.you).lowercase(Locale.getDefault())
        } else {
            (it.phoneContact?.displayName ?: it.user.nickname).substringBefore(" ")
        }
    })
    val replacement = " $andString "
    val commaIndex = chatSubtitle.lastIndexOf(", ")

    // For example, "Anna, Ben, Carl" has its last ", " before Carl, so the suffix ", Carl" becomes
    // " and Carl", giving "Anna, Ben and Carl". A single remaining name has no comma and is
    // returned as is.
    return if (commaIndex < 0) {
        chatSubtitle
    } else {
        // swap the separator found at commaIndex for the localized "and"
        val suffix = chatSubtitle.substring(commaIndex)
        val newSuffix = Regex(", ").replaceFirst(suffix, replacement)
        val prefix = chatSubtitle.substring(0, commaIndex)

        prefix + newSuffix
    }
}
}
