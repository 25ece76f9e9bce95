/*
 * Holds the single chat id that makes up a share-link request payload.
 */
package com.garnoro.close.api.request

data class GenerateShareLinkRequestDto(
    val chatId: Long,
)
