/*
 * Holds only the id of the chat whose open order is to be cleared.
 */
package com.garnoro.close.api.request

data class ClearOpenOrderRequestDto(
    val chatId: Long
)
