/*
 * Holds the chat identifier, message text and uuid for AddChatMessageRequest.
 */
package com.garnoro.close.api.request

data class AddChatMessageRequestDto(
    val chatId: Long,
    val message: String,
    val uuid: String,
)
