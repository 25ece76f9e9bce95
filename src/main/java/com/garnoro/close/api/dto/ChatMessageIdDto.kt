/*
 * Identifies a chat message by numeric id, uuid or both; either may be null.
 */
package com.garnoro.close.api.dto

data class ChatMessageIdDto(
    val id: Long?,
    val uuid: String?,
)
