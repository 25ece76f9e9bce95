/*
 * Holds the chat id that a getChatMessages request carries as data.
 */
package com.garnoro.close.api.request

data class GetChatMessagesRequestDto(
    val chatId: Long,
)
