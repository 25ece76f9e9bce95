package app.chat

import android.view.View

/**
 * Clicks of the chat screen's action buttons. kind 0: the info space's close button, back to the
 * chat space; kind 1: the send button, sends the typed message.
 */
class ChatActionHandler(private val fragment: ChatFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.selectSpace(2)
            else -> fragment.sendMessage()
        }
    }
}
