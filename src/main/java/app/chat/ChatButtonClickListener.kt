package app.chat

import android.view.View

/**
 * Clicks of the chat screen's buttons. kind 0: the header's back button, leaves the chat; kind 1:
 * the invite button of a chat without other members, shares the chat's link.
 */
class ChatButtonClickListener(private val fragment: ChatFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.activity?.onBackPressed()
            else -> fragment.shareChat()
        }
    }
}
