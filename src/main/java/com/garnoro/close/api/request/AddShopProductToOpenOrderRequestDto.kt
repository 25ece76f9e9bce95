/*
 * Names the chat message and the shop product by uuid strings, and gives a Long quantity for the
 * product.
 */
package com.garnoro.close.api.request

data class AddShopProductToOpenOrderRequestDto(
    val chatMessageUuid: String,
    val shopProductUuid: String,
    val quantity: Long
)
