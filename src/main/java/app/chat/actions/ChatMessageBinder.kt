package app.chat.actions

import android.view.View
import app.chat.ui.ChatMessageContent
import app.util.AppLog

/**
 * Fills one message detail view; each implementation shows its own action bar and hides the
 * others.
 */
interface ChatMessageBinder {

    fun bind(view: View, chatMessageContent: ChatMessageContent)

    /**
     * Used for message types with no binder; it only logs the type and leaves the view as it was.
     */
    object Fallback : ChatMessageBinder {
        override fun bind(view: View, chatMessageContent: ChatMessageContent) {
            val chatMessage = chatMessageContent.chatMessage
            AppLog.log("Unsupported message type ${chatMessage.type}")
        }
    }

}
