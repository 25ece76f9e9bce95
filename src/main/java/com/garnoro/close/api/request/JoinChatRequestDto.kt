/*
 * Payload that names the chat by numeric id for JoinChatRequest.
 */
package com.garnoro.close.api.request

data class JoinChatRequestDto(
    val chatId: Long,
)
