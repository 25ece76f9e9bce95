/*
 * Payload in which chat id, return URL and locale are required, while its token is optional and
 * independent of the request context token.
 */
package com.garnoro.close.api.request

data class StartPaymentSessionRequestDto(
    val chatId: Long,
    val token: String? = null,
    val returnUrl: String,
    val locale: String
)
