/*
 * Holds the chat message uuid, as a string, for a getPurchasedItemCollection request.
 */
package com.garnoro.close.api.request

data class GetPurchasedItemCollectionRequestDto(
    val chatMessageUuid: String,
)
