/*
 * Wraps a single chat message UUID string as a value type.
 */
package com.garnoro.close.model.transfer

data class ChatMessageUuid(
    val uuid: String
)
