/*
 * Payload naming the purchased item's UUID and the receiver, both required strings.
 */
package com.garnoro.close.api.request

data class ShareTicketRequestDto(
    val purchasedItemUuid: String,
    val receiver: String
)
