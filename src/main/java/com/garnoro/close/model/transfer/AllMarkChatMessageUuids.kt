/*
 * Holds three optional lists of message uuids that are assigned after construction. equals and
 * hashCode are written by hand and compare the lists by content.
 */
package com.garnoro.close.model.transfer

class AllMarkChatMessageUuids {
    var insertedChatMessageUuids: List<ChatMessageUuid>? = null
    var updatedChatMessageUuids: List<ChatMessageUuid>? = null
    var deletedChatMessageUuids: List<ChatMessageUuid>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllMarkChatMessageUuids) return false
        return insertedChatMessageUuids == other.insertedChatMessageUuids
            && updatedChatMessageUuids == other.updatedChatMessageUuids
            && deletedChatMessageUuids == other.deletedChatMessageUuids
    }

    /**
     * Starts from the inserted list and multiplies by 31 before each next list, with null lists
     * counting as 0, so all-null gives 0.
     */
    override fun hashCode(): Int {
        var result = insertedChatMessageUuids?.hashCode() ?: 0
        result = result * 31 + (updatedChatMessageUuids?.hashCode() ?: 0)
        result = result * 31 + (deletedChatMessageUuids?.hashCode() ?: 0)
        return result
    }
}
