/*
 * Request body for the prepareChat call, holding a single chat id.
 */
package com.garnoro.close.api.request

data class PrepareChatRequestDto(
    val chatId: Long
)
