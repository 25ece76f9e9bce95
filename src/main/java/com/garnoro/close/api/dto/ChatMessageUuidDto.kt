/*
 * Holds a single uuid string for a chat message, which is never null.
 */
package com.garnoro.close.api.dto

data class ChatMessageUuidDto(
    val uuid: String,
)
