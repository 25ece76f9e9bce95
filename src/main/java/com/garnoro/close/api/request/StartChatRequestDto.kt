/*
 * Payload carrying only the chat id, as a required Long.
 */
package com.garnoro.close.api.request

data class StartChatRequestDto(
    val chatId: Long
)
