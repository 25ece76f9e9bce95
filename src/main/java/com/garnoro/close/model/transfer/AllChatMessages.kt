/*
 * Holds three optional lists of messages; getTotalSize adds their sizes, with a null list counting
 * as zero.
 */
package com.garnoro.close.model.transfer

import app.model.ChatMessage

data class AllChatMessages(
    val chatMessages: List<ChatMessage>?,
    val updatedChatMessages: List<ChatMessage>?,
    val deletedChatMessages: List<ChatMessage>?
) {
    /**
     * Example: lists of 3 and 2 plus a null list give 5.
     */
    fun getTotalSize(): Int =
        (chatMessages?.size ?: 0)
            .plus(updatedChatMessages?.size ?: 0)
            .plus(deletedChatMessages?.size ?: 0)
}
