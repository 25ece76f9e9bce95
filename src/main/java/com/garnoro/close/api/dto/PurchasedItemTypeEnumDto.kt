package com.garnoro.close.api.dto

/**
 * The type of a purchased item, as the server names it.
 */
enum class PurchasedItemTypeEnumDto {
    PRODUCT,
    TICKET,
}
