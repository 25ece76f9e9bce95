/*
 * Bundles a chat id, token, return URL and locale, none nullable, to start a payment session.
 */
package com.garnoro.close.model.transfer

data class StartPaymentSession(
    val chatId: Long,
    val token: String,
    val returnUrl: String,
    val locale: String
)
