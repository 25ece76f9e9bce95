/*
 * Identifies one shop product, with a Long quantity, ordered through a given chat message.
 */
package com.garnoro.close.model.transfer

data class ShopProductForOrder(
    val chatId: Long,
    val chatMessageUuid: String,
    val shopProductUuid: String,
    val quantity: Long
)
