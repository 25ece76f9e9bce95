/*
 * Request body for the payOrderOffline call, carrying only a single chat id.
 */
package com.garnoro.close.api.request

data class PayOrderOfflineRequestDto(
    val chatId: Long
)
