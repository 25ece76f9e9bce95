package app.onboarding

import app.model.Chat
import app.util.ChatNavigation
import androidx.preference.PreferenceManager

/**
 * Observer for the chat to open after onboarding.
 */
internal class OpenChatObserver(private val fragment: OnboardingFragment) :
    Function1<Chat?, Unit> {
    override fun invoke(it: Chat?) {
        // Open the given chat, otherwise forget the stored chat to open
        val chat = it
        if (chat != null) {
            ChatNavigation.open(fragment.context, chat.id, null)
        } else {
            val context = fragment.context
            if (context != null) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                sharedPreferences.edit {
                    remove("com.garnoro.close.OPEN_CHAT_ID")
                    remove("com.garnoro.close.OPEN_CHAT_IS_IN_INFO_SPACE")
                }
            } else {
                // Without a context the keys cannot be removed, so the case is only logged.
                logCrash("No context for shared preference save", null)
            }
        }
    }
}
