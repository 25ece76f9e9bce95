/*
 * A CHAT-type show content that also carries a ChatWithState. Equality needs the exact same class,
 * equal base ShowContent fields and an equal chatWithState, and the hash extends the base hash
 * with chatWithState.
 */
package app.chat.ui

import app.model.Show
import app.model.full.ChatWithState

class ChatContent(val chatWithState: ChatWithState, show: Show) : ShowContent(show) {
    override val contentType = ChatContentType.CHAT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChatContent

        if (chatWithState != other.chatWithState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + chatWithState.hashCode()
        return result
    }
}
