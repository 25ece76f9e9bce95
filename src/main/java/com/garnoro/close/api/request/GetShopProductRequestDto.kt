/*
 * Payload carrying one chat message UUID, sent as GetShopProductRequest's data.
 */
package com.garnoro.close.api.request

data class GetShopProductRequestDto(
    val chatMessageUuid: String,
)
