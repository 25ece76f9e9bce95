/*
 * Payload that names the chat by numeric id for LeaveChatRequest.
 */
package com.garnoro.close.api.request

data class LeaveChatRequestDto(
    val chatId: Long,
)
