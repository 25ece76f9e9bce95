/*
 * Carries just the uuid that identifies a preloaded chat message.
 */
package com.garnoro.close.api.dto

data class PreloadedChatMessageIdDto(
    val uuid: String
)
