/*
 * A chat message content that groups child contents in items on top of the base message fields.
 * Equality and hash add items to the base checks. copy deep-copies each child and then carries
 * over the attached fields through copyFieldsTo.
 */
package app.chat.ui

import app.model.ChatMessage

class ChatMessageGroupContent(chatMessage: ChatMessage) : ChatMessageContent(chatMessage) {
    @JvmField
    val items = ArrayList<ChatMessageContent>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageGroupContent) return false
        if (!super.equals(other)) return false

        if (items != other.items) return false

        return true
    }

    /**
     * Makes the base equals reject a comparison between a plain content and a group.
     */
    override fun canEqual(other: Any): Boolean = other is ChatMessageGroupContent

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun copy(): ChatMessageGroupContent {
        val group = ChatMessageGroupContent(this.chatMessage)
        for(i in this.items)
            group.items.add(i.copy())
        copyFieldsTo(group)
        return group
    }

}
