/*
 * A CHAT-type show content with no state of its own. Equality needs the exact same class plus
 * equal base fields, and the hash is just the base hash.
 */
package app.chat.ui

import app.model.Show

class ChatShowContent(show: Show) : ShowContent(show){
    override val contentType = ChatContentType.CHAT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
