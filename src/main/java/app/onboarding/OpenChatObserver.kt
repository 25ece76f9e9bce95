/*
 * Keeps the stored chat-to-open preference in step with an observed chat. A chat saves its id, and
 * null removes both stored keys from the default shared preferences.
 */
package app.onboarding

import app.model.Chat
import app.util.saveOpenChat
import androidx.core.content.edit
import androidx.preference.PreferenceManager

internal class OpenChatObserver(private val fragment: OnboardingFragment) :
    Function1<Chat?, Unit> {
    override fun invoke(it: Chat?) {
        // Open the given chat, otherwise forget the stored chat to open
        val chat = it
        if (chat != null) {
            saveOpenChat(fragment.context, chat.id, null)
        } else {
            val context = fragment.context
            if (context != null) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Both keys are removed in one edit, which is written with apply because commit is
                // not requested.
                sharedPreferences.edit {
                    remove("com.garnoro.close.OPEN_CHAT_ID")
                    remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
                }
            } else {
                // Without a context, the keys stay stored.
                androidx.activity.h_2.w("No context for shared preference save", null)
            }
        }
    }
}
